/*
 * Holds a phone string and a boolean result as public fields.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public class GiftVCodeBean extends BaseBean {
    public String phone;
    public boolean result;
}
