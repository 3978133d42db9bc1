/*
 * A coupon offered to the user, with its grant type and collection state. collect moves from 0 to
 * 2 through setGrepping, then to 1 through setGrepSuccess or back to 0 through setGrepFail.
 * canGrepCoupon allows a manual claim only from 0, so a coupon being claimed or already claimed
 * cannot be claimed again.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

import java.util.List;

public class CouponItem extends BaseBean {

    public long id; // 优惠券id
    public String name;// 优惠券名称

    public String desc; // 优惠券文案

    public long startTime;// 开始时间

    public long endTime;// 结束时间

    public CouponAwardInfo award;// 优惠券信息

    public int collect;// 领取状态：0未领取；1已领取；2领取中

    public int grantType;// 领取类型：0未知；1自动; 2-手动

    public int status; // 状态：0初始状态; 1失败; 2成功; 3重复;4已废弃; 5已重发；

    public int goodsType; // 0未知；1游戏；2礼包; 3抽奖; 4顺下：抽到优惠券是说在转盘

    public List<CouponEventsInfo> events; // 自定义参数

    public long updateTime; // 更新时间

    /**
     * Requires grantType 2, so automatic (1) and unknown (0) grants are never claimable by hand.
     */
    public boolean canGrepCoupon(){
        return grantType == 2 && ( collect == 0);
    } // 允许领取优惠券

    public boolean isAutoGrant(){
        return grantType == 1;
    }

    public boolean isGreped(){
        return collect == 1;
    }

    public void setGrepping(){
        collect = 2;
    }

    public void setGrepSuccess(){
        collect = 1;
    }

    public void setGrepFail(){
        collect = 0;
    }

    @Override
    public String toString() {
        // events is printed through each CouponEventsInfo's toString.
        return "CouponItem{" +
                "award=" + award +
                ", collect=" + collect +
                ", desc='" + desc + '\'' +
                ", endTime=" + endTime +
                ", events=" + events +
                ", goodsType=" + goodsType +
                ", grantType=" + grantType +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", startTime=" + startTime +
                ", status=" + status +
                ", updateTime=" + updateTime +
                '}';
    }
}
