/*
 * Plain holder for an email string and a boolean result.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public class CheckMailAndSendVCodeBean extends BaseBean {
    public String email;
    public boolean result;
}
