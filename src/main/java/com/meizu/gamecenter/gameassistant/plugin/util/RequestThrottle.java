/*
 * Lets a caller through at most once per interval, measured from the last call that was let
 * through.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

/**
 * 一段时间内只允许一个请求
 */
public class RequestThrottle {
    private long lastTime = -1;
    private long intervalMillis;

    public RequestThrottle(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /**
     * if true, allow the request
     * @return
     */
    public boolean checkInterval() {
        if (lastTime == -1) {
            lastTime = System.currentTimeMillis();
            return true;
        }
        long currentTime = System.currentTimeMillis();
        // The comparison is strict: with a 1000 ms interval and a pass at 0, a call at 1000 is
        // refused and one at 1001 passes; refused calls leave lastTime unchanged.
        if (lastTime + intervalMillis < currentTime) {
            lastTime = currentTime;
            return true;
        }
        return false;
    }
}
