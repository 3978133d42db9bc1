/*
 * Groups lists of gifts, coupons, forum entries and announcements with a 1/0 flag for whether the
 * user has signed in.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

import java.util.List;

public class DataItem extends BaseBean {

    /*礼包*/
    public List<GiftItem> gift;
    /*优惠券*/
    public List<CouponItem> coupon;
    /*是否签到1--是，0--否*/
    public int is_have_sign;
    /*论坛*/
    public List<ForumItem> forum;
   /* 游戏公告*/
    public List<AnnouncementItem> notice;



}
