/*
 * Reads the screen orientation from a context's current resource configuration and tolerates a
 * null context or null resources.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.content.res.Configuration;

public class OrientationUtil
{
  public static int getOrientation(Context context)
  {
    Configuration configuration = getConfiguration(context);
    if (configuration != null) {
      return configuration.orientation;
    }
    // 2 is Configuration.ORIENTATION_LANDSCAPE. A missing configuration therefore reads as
    // landscape here, but isLandscape returns false for it.
    return 2;
  }
  
  public static Configuration getConfiguration(Context context)
  {
    if ((context == null) || (context.getResources() == null)) {
      return null;
    }
    return context.getResources().getConfiguration();
  }
  
  public static boolean isLandscape(Context context)
  {
    Configuration configuration = getConfiguration(context);
    return (configuration != null) && (configuration.orientation == 2);
  }
}
