/*
 * One key/value pair among a coupon's custom parameters.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public class CouponEventsInfo extends BaseBean {

    public String key;
    public String value;

}
