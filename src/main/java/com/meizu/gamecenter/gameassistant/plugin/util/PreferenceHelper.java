/*
 * Static pass-through to SpProviderUtil: each getter and setter hands key, value or default and
 * context straight on, adding no prefix, conversion or caching. Callers such as GiftStatusStore
 * therefore own the full key string, and the default seen by callers is the one they pass in.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;

public class PreferenceHelper {

    public static String getString(String key, String defaultValue, Context context) {
        String value = SpProviderUtil.getString(key, defaultValue, context);
        return value;
    }

    public static long getLong(String key, long defaultValue, Context context) {
        long value = SpProviderUtil.getLong(key, defaultValue, context);
        return value;
    }

    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        boolean value = SpProviderUtil.getBoolean(key, defaultValue, context);
        return value;
    }

    public static void putString(String key, String value, Context context) {
        SpProviderUtil.setString(key, value, context);
    }

    public static void putLong(String key, long value, Context context) {
        SpProviderUtil.setLong(key,value,context);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        SpProviderUtil.setBoolean(key,value,context);
    }


}
