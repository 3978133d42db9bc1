/*
 * Holds one int lv that starts at -1; nothing here enforces the MAX_LV value of 6.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public class MgcBean extends BaseBean {
    /**
     * Using DEFAULT_LV before its declaration is legal because it is a compile-time constant.
     */
    public int lv = DEFAULT_LV;
    public static final int DEFAULT_LV = -1;
    public static final int MAX_LV = 6;

    @Override
    public String toString() {
        return "MgcBean{" +
                "lv=" + lv +
                '}';
    }
}
