// Stand-in for the statistics SDK's network helper (com.meizu.statsapp.v3.lib.plugin.utils.NetworkUtil).
package com.meizu.statsapp.v3.lib.plugin.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /** Whether the device has a connected network; false when it cannot be told. */
    public static boolean isConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }
}
