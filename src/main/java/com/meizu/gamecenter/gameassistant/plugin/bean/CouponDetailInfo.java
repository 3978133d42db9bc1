/*
 * Holds two public strings, logo and style, with no logic.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public class CouponDetailInfo extends BaseBean {
    public String logo;
    public String style;
}
