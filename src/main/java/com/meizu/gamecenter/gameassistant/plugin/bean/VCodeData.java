/*
 * Carries a result flag, a code pattern string and a service number string.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

/**
 * 验证码返回数据
 */
public class VCodeData extends BaseBean {

    public boolean result;
    public String vCodeRex;
    public String downServiceNumber;
}
