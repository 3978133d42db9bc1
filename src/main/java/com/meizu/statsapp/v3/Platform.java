/*
 * Enumerates platforms, each tied to a fixed integer code.
 */
package com.meizu.statsapp.v3;

public enum Platform {
    APP(0), GAME(1), FLYME_TV(2), PAD(3);

    private int code;

    Platform(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
