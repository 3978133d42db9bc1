/*
 * Reads and writes typed key-value settings through a content provider whose URI carries the value
 * type and the key as query parameters. Writes go through ContentResolver.update with the value in
 * the "value" column. Reads take the string returned by getType for the same URI and parse it
 * locally, using the default when nothing usable comes back.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

public class SpProviderUtil {
    /**
     * The setters are synchronized on the class, so writes from this process run one at a time;
     * the getters are not synchronized.
     */
    public static synchronized void setBoolean(String key, Boolean value, Context context){
        ContentResolver resolver = context.getContentResolver();
        // The type parameter must match the getter used later, since each getter builds its URI
        // with its own type.
        Uri uri = Uri.parse("content://com.meizu.gamecenter.service/sp?type=boolean&key="+key);
        ContentValues values = new ContentValues();
        values.put("value", value);
        resolver.update(uri, values, null, null);
    }
    public static synchronized void setString(String key, String value, Context context){
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("content://com.meizu.gamecenter.service/sp?type=string&key="+key);
        ContentValues values = new ContentValues();
        values.put("value", value);
        resolver.update(uri, values, null, null);
    }

    public static synchronized void setLong(String key, Long value, Context context){
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("content://com.meizu.gamecenter.service/sp?type=long&key="+key);
        ContentValues values = new ContentValues();
        values.put("value", value);
        resolver.update(uri, values, null, null);
    }

    public static String getString(String key, String defaultV, Context context) {
        String str = "";
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("content://com.meizu.gamecenter.service/sp?type=string&key="+key);
        // getType, which usually returns a MIME type, here carries the stored value as text. An
        // empty result or the literal "null" falls back to defaultV.
        str = resolver.getType(uri);
        if (TextUtils.isEmpty(str) || str.equals("null")) {
            str = defaultV;
        }

        return str;
    }
    public static boolean getBoolean(String key, boolean defaultV, Context context) {
        String str = "";
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("content://com.meizu.gamecenter.service/sp?type=boolean&key="+key);
        str = resolver.getType(uri);
        boolean back = defaultV;
        if (TextUtils.isEmpty(str) || str.equals("null")) {
            back = defaultV;
        }else {
            // Boolean.parseBoolean ignores case and turns any text other than "true" into false,
            // not into the default.
            back = Boolean.parseBoolean(str);
        }

        return back;
    }
    public static long getLong(String key, long defaultV, Context context) {
        String str = "";
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("content://com.meizu.gamecenter.service/sp?type=long&key="+key);
        str = resolver.getType(uri);
        long back = defaultV;
        if (TextUtils.isEmpty(str) || str.equals("null")) {
            back = defaultV;
        }else {
            // Long.parseLong throws NumberFormatException on non-numeric text, and nothing here
            // catches it.
            back = Long.parseLong(str);
        }

        return back;
    }
}
