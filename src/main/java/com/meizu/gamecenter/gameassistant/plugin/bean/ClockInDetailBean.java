/*
 * One entry of a sign-in reward schedule: the task, its coupon or gift reward, its receive status,
 * and whether it is the entry being claimed now.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public class ClockInDetailBean extends BaseBean {
    /**
     * Matches receiveStatus 1, a successful claim.
     */
    public static byte RECEIVE_STATUS_SUCCESS = 1;

    public String taskId;// 任务Id
    public String taskName;// 任务名称
    /**
     * Byte fields hold -128 to 127, which limits the streak count stored here.
     */
    public byte taskValue;// 任务值 已连续签到天数
    public byte awardType;// 奖励类型 int型 1-优惠券 2-礼包
    public String awardName;// 奖励名称

    public int receiveWindow; // 领取天数
    // 领取状态 0-未领取
    // 1-领取成功
    // 2-领取失败
    public byte receiveStatus;
    /**
     * Compared against awardType: 1 means coupon, 2 means gift. These are mutable statics, not
     * constants.
     */
    public static byte AWARD_TYPE_COUPON = 1;
    public static byte AWARD_TYPE_GIFT = 2;
    public boolean isCurrentDetail;  // 是否当前领取

    @Override
    public String toString() {
        return "ClockInDetailBean{" +
                "taskId='" + taskId + '\'' +
                ", taskName='" + taskName + '\'' +
                ", taskValue=" + taskValue +
                ", awardType=" + awardType +
                ", awardName='" + awardName + '\'' +
                ", receiveWindow=" + receiveWindow +
                ", receiveStatus=" + receiveStatus +
                ", isCurrentDetail=" + isCurrentDetail +
                '}';
    }
}
