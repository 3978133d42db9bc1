// Stand-in for xUtils 3 (org.xutils.common.util.LogUtil), which no registry serves: error logging.
package org.xutils.common.util;

import android.util.Log;

public class LogUtil {

    private LogUtil() {
    }

    public static void e(String msg) {
        // Logs whatever the debug setting, unlike xUtils, which logs only when x.isDebug() is
        // true.
        Log.e("xUtils", msg);
    }
}
