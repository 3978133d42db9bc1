/*
 * Adds, detects and strips the fixed SUFFIX on account strings; detection ignores case and treats
 * null as not matching, so removeFlymeSuffix also returns null unchanged.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

public class FlymeEmailUtil {

  public static final String SUFFIX = "@flyme.cn";

  public static boolean isFlymeEmail(String email) {
    return (email != null) ? email.toLowerCase().endsWith(SUFFIX) : false;
  }

  public static String addFlymeSuffix(String email) {
    if (email != null && !isFlymeEmail(email)) {
      return email + SUFFIX;
    }
    return email;
  }

  public static String removeFlymeSuffix(String email) {
    if (isFlymeEmail(email)) {
      return email.substring(0, email.length() - SUFFIX.length());
    }
    return email;
  }
}
