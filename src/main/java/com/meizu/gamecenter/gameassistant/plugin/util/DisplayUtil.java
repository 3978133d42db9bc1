/*
 * Holds one static helper that scales by the display density.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;

public class DisplayUtil {
    /**
     * Converts density-independent pixels to whole pixels, rounded to the nearest.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 is 27.5 px, which
        // gives 28.
        return (int) (dipValue * scale + 0.5f);
    }
}
