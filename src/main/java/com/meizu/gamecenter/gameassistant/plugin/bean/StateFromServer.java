/*
 * Three states for a server value, with NOT_LOAD kept apart from on and off.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public enum StateFromServer {
    /**
     * 开
     */
    ENABLE,
    /**
     * 关
     */
    DISABLE,
    /**
     * 未知
     */
    NOT_LOAD
}
