/*
 * Holds a receive status code that can be compared with FAIL (0) and SUCCESS (1).
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public class ReceiveStatus extends BaseBean {
    public static final int FAIL = 0;
    public static final int SUCCESS = 1;

    public int receiveStatus;
}
