/*
 * Starts an activity after trying to flag its intent for window mode by calling
 * setWindowMode(true) through IntentInvoker. If that step fails, the failure is logged and the
 * intent is started unchanged. A missing activity is logged rather than thrown.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class WindowModeStarter
{
  public static void startActivityInWindowMode(Context context, Intent intent)
  {
    try
    {
      IntentInvoker.on(intent).call("setWindowMode", Boolean.valueOf(true)).get();
    }
    catch (Exception e)
    {
      Log.w("ToGameCenterPageUtil", "Intent setWindowMode is NotFound.");
    }
    try
    {
      context.startActivity(intent);
      return;
    }
    catch (ActivityNotFoundException e)
    {
      Log.w("SystemuiUtils", "ActivityNotFoundException.");
    }
  }
}
