/*
 * Holds three public fields, all printed by its toString.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public class ClockInReceivedBean extends BaseBean {
    public int receiveStatus; /* 0，领取失败，1：领取成功 */
    public long giftId; /* 领取到的礼包相应ID， */
    public String code;  /* 签到成功领取到的优惠券码    */

    @Override
    public String toString() {
        // code is quoted, so a null code prints as 'null'; the numbers print bare.
        return "ClockInReceivedBean{" +
                "receiveStatus=" + receiveStatus +
                ", giftId=" + giftId +
                ", code='" + code + '\'' +
                '}';
    }
}
