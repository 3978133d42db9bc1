package com.meizu.gamecenter.gameassistant.plugin.bean;

/**
 * coupon_status uses its own codes, 1 to 5, which do not match CouponInfo.status. For example, 4
 * here means none left, but already used there.
 */
public class CouponAwardInfo extends BaseBean {

    public String coupon_id;// 优惠券Id

    public String name;// 优惠券名字

    public String title;// 优惠券标题

    public String custom_flag;// 自定义渠道内容

    public String description;// 优惠券文案

    public String client_redirect;// 关联活动游戏的跳转地址

    public String send_partner;//优惠券关联游戏：表示哪些游戏才可以使用

    public long begin_time;// 优惠券开始时间

    public long end_time;// 优惠券结束时间

    public int total;// 优惠券总数量

    public int surplus;// 优惠券剩余数量

    public CouponFeeInfo coupon_fee_info;//面额信息

    public CouponDetailInfo coupon_detail_info;// 详细信息

    public CouponExpireInfo code_expire_time_info;//兑码码的有效时间

    public int coupon_status;//优惠券状态：1无效; 2有效; 3未开始; 4发放完; 5过期

    public int user_get_count; // 用户领取数量

    public int user_get_limit; // 用户领取限制

    public int user_used_count; // 用户使用数量
}
