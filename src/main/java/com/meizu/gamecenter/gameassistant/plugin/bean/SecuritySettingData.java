/*
 * Holds three flags, for phone, email and answer.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

/**
 * 安全设置接口参数
 */
public class SecuritySettingData extends BaseBean {
    public boolean phone;
    public boolean email;
    public boolean answer;
}
