/*
 * Pins a float to the range min to max: clamp(5, 0, 3) is 3 and clamp(-1, 0, 3) is 0.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

final class MathUtils {
    public static float clamp(float a, float min, float max) {
        return (a < min) ? min : ( (a > max) ? max : a);
    }
}
