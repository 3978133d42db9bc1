package com.meizu.gamecenter.gameassistant.plugin.bean;

/**
 * Validity of the code; expire_time_type says how to read the two times.
 */
public class CouponExpireInfo extends BaseBean {

    public int expire_time_type; // 时间类型 1 - 指定时间，2 - 绝对时间，3 - 相对时间
    public long begin_time;// 优惠券开始时间
    public long end_time;// 优惠券结束时间

}
