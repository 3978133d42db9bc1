/*
 * Typed get and put helpers for long and boolean values, with one content URI per key whose query
 * carries type=long or type=boolean and the key. Writes send a single "value" column through
 * update, and reads parse the string that comes back.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

// Preferences are stored in the game center service's provider; reads come back through getType.
public class ProviderPrefsUtil
{
  public static long getLongPref(String key, long defaultValue, Context context)
  {
    // The key is concatenated into the query without escaping.
    String value = context.getContentResolver().getType(Uri.parse("content://com.meizu.gamecenter.service/sp?type=long&key=" + key));
    // A null or empty answer, or the literal text "null", yields defaultValue.
    if (!TextUtils.isEmpty(value))
    {
      if (value.equals("null")) {
        return defaultValue;
      }
      // A non-numeric answer makes parseLong throw NumberFormatException to the caller.
      return Long.parseLong(value);
    }
    return defaultValue;
  }
  
  public static boolean getBooleanPref(String key, boolean defaultValue, Context context)
  {
    String value = context.getContentResolver().getType(Uri.parse("content://com.meizu.gamecenter.service/sp?type=boolean&key=" + key));
    if (!TextUtils.isEmpty(value))
    {
      if (value.equals("null")) {
        return defaultValue;
      }
      // parseBoolean returns true only for "true", ignoring case. Any other text gives false, not
      // defaultValue.
      return Boolean.parseBoolean(value);
    }
    return defaultValue;
  }
  
  /**
   * The class lock orders writes only among callers in this process.
   */
  public static synchronized void putBooleanPref(String key, Boolean value, Context context)
  {
    ContentResolver contentResolver = context.getContentResolver();
    Uri uri = Uri.parse("content://com.meizu.gamecenter.service/sp?type=boolean&key=" + key);
    ContentValues values = new ContentValues();
    values.put("value", value);
    // The count of updated rows is not checked, so a failed write goes unnoticed.
    contentResolver.update(uri, values, null, null);
  }
  
  public static synchronized void putLongPref(String key, Long value, Context context)
  {
    ContentResolver contentResolver = context.getContentResolver();
    Uri uri = Uri.parse("content://com.meizu.gamecenter.service/sp?type=long&key=" + key);
    ContentValues values = new ContentValues();
    values.put("value", value);
    contentResolver.update(uri, values, null, null);
  }
}
