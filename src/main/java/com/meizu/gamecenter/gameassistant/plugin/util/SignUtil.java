/*
 * Builds MD5 signatures over parameter maps by joining them into a sorted string and appending a
 * secret after a colon, hashing the result as UTF-8. The entry points form the string differently.
 * sign and signWithKeys sort whole "key=value" pairs. signMap sorts keys, drops sign and
 * sign_type, and writes empty text for empty values. The secret is a fixed suffix, a caller
 * string, or text built from a long array.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SignUtil
{
  public static long[] signKeys = { 0L, 0L, 0L };
  
  // Joins "key=value" pairs sorted alphabetically with '&'.
  public static StringBuilder buildSortedParams(Map<String, String> params)
  {
    // Returns null, not an empty builder, for a null or empty map.
    StringBuilder builder = null;
    if ((params != null) && (!params.isEmpty()))
    {
      List<String> pairs = new ArrayList<>();
      for (Map.Entry<String, String> entry : params.entrySet()) {
        // A null value becomes the text "null" here, while buildQueryString writes it as empty.
        pairs.add(entry.getKey() + "=" + entry.getValue());
      }
      // Sorting whole pairs can order keys differently from sorting keys. "a-b=…" sorts before
      // "a=…" because '-' is below '=', yet key "a" sorts before "a-b".
      Collections.sort(pairs);
      builder = new StringBuilder();
      boolean first = true;
      for (String pair : pairs)
      {
        if (first) {
          first = false;
        } else {
          builder.append('&');
        }
        builder.append(pair);
      }
    }
    return builder;
  }
  
  private static String buildQueryString(Map<String, String> params)
  {
    List<String> keys = new ArrayList<>();
    keys.addAll(params.keySet());
    Collections.sort(keys);
    StringBuilder builder = new StringBuilder();
    for (String key : keys)
    {
      if ((!key.equals("sign")) && (!key.equals("sign_type")))
      {
        String value = params.get(key);
        if (TextUtils.isEmpty(value)) {
          value = "";
        }
        builder.append("&");
        builder.append(key);
        builder.append("=");
        builder.append(value);
      }
    }
    // Strips the leading separator. For example, {b:"2", a:"1", sign:"x"} gives "a=1&b=2".
    if ((builder.length() > 0) && (builder.toString().startsWith("&"))) {
      builder.delete(0, 1);
    }
    return builder.toString();
  }
  
  public static String sign(Map<String, String> params)
  {
    return Md5Utils.md5(buildSortedParams(params).append(":SIGN_SECRET_PLACEHOLDER").toString(), "UTF-8");
  }
  
  public static String signMap(Map<String, String> params, String secret)
  {
    return Md5Utils.md5(buildQueryString(params) + ":" + secret, "UTF-8");
  }
  
  public static String signWithKeys(Map<String, String> params, long[] keys)
  {
    // An empty map gives null instead of a hash.
    if ((params == null) || (params.isEmpty())) {
      return null;
    }
    List<String> pairs = new ArrayList<>();
    for (Map.Entry<String, String> entry : params.entrySet()) {
      pairs.add(entry.getKey() + "=" + entry.getValue());
    }
    Collections.sort(pairs);
    StringBuilder builder = new StringBuilder();
    boolean first = true;
    for (String pair : pairs)
    {
      if (first) {
        first = false;
      } else {
        builder.append('&');
      }
      builder.append(pair);
    }
    String secret = new LongArrayStringDecoder(keys).toString();
    return Md5Utils.md5(builder.append(':').append(secret).toString(), "UTF-8");
  }
}
