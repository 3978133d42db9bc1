/*
 * One GrowthInfo array entry: two int ids, remark, timestamp and sign.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public class GrowthInfoVO extends BaseBean {

    public int serviceId;
    public int resourceId;
    public String remark;
    public long timestamp;
    public String sign;

}
