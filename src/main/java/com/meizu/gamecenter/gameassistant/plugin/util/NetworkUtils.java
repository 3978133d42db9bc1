/*
 * Reports whether any network is connected, and builds a lowercase language-country tag from the
 * default locale.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.Locale;

public class NetworkUtils {

    public static final String TAG = NetworkUtils.class.getSimpleName();

    /**
     * Scans every NetworkInfo and stops at the first one in the CONNECTED state; if none is found,
     * it falls back to the active network's isConnected. Any exception, including one from a null
     * context, is logged, and the value reached so far is returned.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isOpenNet = false;
        try {
            ConnectivityManager connectivity;
            connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                isOpenNet = false;
            } else {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (null != info) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            isOpenNet = true;

                            String extraInfo = info[i].getExtraInfo();
                            if (extraInfo != null && extraInfo.toUpperCase().contains("CMWAP")) {
                                info[i].toString();
                            }
                            break;
                        }
                    }
                }
                // Runs only when the scan found nothing connected, which includes the case where
                // getAllNetworkInfo returned null.
                if (!isOpenNet) {
                    NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
                    if (activeNetwork != null && activeNetwork.isConnected()) {
                        isOpenNet = true;
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, e);
        }
        return isOpenNet;
    }

    /**
     * For an English US default locale this gives en-us; an empty country leaves a trailing dash,
     * as in en-.
     */
    public static final String getLocaleString() {
        return Locale.getDefault().getLanguage().toLowerCase()
                + "-"
                + Locale.getDefault().getCountry().toLowerCase();
    }
}
