/*
 * Wraps a GrowthInfoVO array with a success flag; the array starts null.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public class GrowthInfo extends BaseBean {

    public GrowthInfoVO[] growthInfoVO;
    public boolean success;

}
