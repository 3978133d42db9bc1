/*
 * Carries a single boolean result flag on top of BaseBean.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public class Result extends BaseBean {

    public boolean result;
}
