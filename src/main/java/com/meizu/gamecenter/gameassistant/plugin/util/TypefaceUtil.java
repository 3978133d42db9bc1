/*
 * Creates the SFDIN font family in normal style, and logs the error and returns null if creation
 * throws.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.graphics.Typeface;
import android.util.Log;

public class TypefaceUtil
{
  public static Typeface createSfDinTypeface()
  {
    try
    {
      return Typeface.create("SFDIN", 0);
    }
    catch (Exception e)
    {
      Log.w("TypefaceUtil", e);
    }
    return null;
  }
}
