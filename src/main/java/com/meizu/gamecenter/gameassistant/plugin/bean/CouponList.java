package com.meizu.gamecenter.gameassistant.plugin.bean;

import java.util.ArrayList;

/**
 * One page of a coupon query; values holds this page's coupons.
 */
public class CouponList extends BaseBean {

    public int total; // 未失效 的优惠券总数

    public int size; // 返回的优惠券的数量

    public int index; // 返回第几页

    public int expire; // 已失效优惠券数量

    public long systemTime; // 系统时间

    public ArrayList<CouponInfo> values; // 优惠券信息

}
