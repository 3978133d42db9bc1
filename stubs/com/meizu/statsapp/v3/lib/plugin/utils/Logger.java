// Stand-in for the statistics SDK's internal logger (com.meizu.statsapp.v3.lib.plugin.utils.Logger).
package com.meizu.statsapp.v3.lib.plugin.utils;

import android.util.Log;

public class Logger {
    public static final Logger logger = new Logger();

    public void log(String tag, String message) {
        Log.d(tag, message);
    }
}
