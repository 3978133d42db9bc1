package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;

/**
 * Forwards to ProviderPrefsUtil with the context as the last argument. Values are boxed for
 * putLongPref/putBooleanPref, and reads pass the caller's default through.
 */
public class PrefsProxy {
    public static long getLongPref(String key, long defaultValue, Context context) {
        return ProviderPrefsUtil.getLongPref(key, defaultValue, context);
    }

    public static boolean getBoolPref(String key, boolean defaultValue, Context context) {
        return ProviderPrefsUtil.getBooleanPref(key, defaultValue, context);
    }

    public static void putLongPref(String key, long value, Context context) {
        ProviderPrefsUtil.putLongPref(key, Long.valueOf(value), context);
    }

    public static void putBoolPref(String key, boolean pref, Context context) {
        ProviderPrefsUtil.putBooleanPref(key, Boolean.valueOf(pref), context);
    }
}
