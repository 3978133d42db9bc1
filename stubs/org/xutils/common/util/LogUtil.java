// Stand-in for xUtils 3 (org.xutils.common.util.LogUtil), which no registry serves: error logging.
package org.xutils.common.util;

import android.util.Log;

public class LogUtil {

    private LogUtil() {
    }

    public static void e(String msg) {
        Log.e(tag(), msg);
    }

    /** Tagged with the calling class's simple name, as xUtils does. */
    private static String tag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String name = stack.length > 2 ? stack[2].getClassName() : "xUtils";
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
