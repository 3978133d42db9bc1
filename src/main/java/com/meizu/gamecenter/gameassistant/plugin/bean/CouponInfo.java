/*
 * A coupon the user holds, with its code, validity window, fee and detail info, game restriction
 * and status code. Every instance uses the coupon_item_view row layout.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.ItemLayoutProvider;

public class CouponInfo extends BaseBean implements ItemLayoutProvider {
    /**
     * Named codes for status values 4 and 5.
     */
    public static final int STATUS_ALREADY_USED = 4;
    public static final int STATUS_EXPIRE = 5;


    public String coupon_code;// 优惠券券码

    public String coupon_id;// 优惠券ID

    public String name;// 优惠券名字

    public String title;// 优惠券标题

    public String client_redirect;// 关联活动游戏的跳转地址

    public String description;// 优惠券文案

    public long begin_time;// 开始时间，单位毫秒

    /**
     * Unlike begin_time this is a boxed Long, so it may be null when absent, and unboxing null
     * throws NullPointerException.
     */
    public Long end_time;// 结束时间，单位毫秒

    public CouponFeeInfo coupon_fee_info;// 优惠信息

    public CouponDetailInfo coupon_detail_info;// 详细信息

    public boolean limit_partner; // 是否限制游戏

    public String consume_partners; // 限制游戏 以 , 分割

    public int status;// 优惠券状态：0初始状态；1未开始；2有效;3已失效; 4已使用; 5已失效; 6已冻结

    public boolean isGoingInvalidate = false; // 刚刚失效

    /**
     * Only status 2 counts as valid; 0, 1 and 3 to 6 do not.
     */
    public boolean isValidate(){
        return status == 2;
    }

    public int index; // 索引


    @Override
    public int getItemLayoutId() {
        return R.layout.coupon_item_view;
    }
}
