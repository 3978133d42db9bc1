/*
 * Launches an activity from the given context after trying to switch the intent into window mode.
 * A failure in either step is logged and swallowed, so callers never get an exception from here.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ActivityLauncher {
    public static void startActivityInWindowMode(Context ctx, Intent intent) {
        try{
            //分屏的逻辑处理
            IntentInvoker.on(intent).call("setWindowMode", true).get();
        }catch (Exception e){
            Log.w("ToGameCenterPageUtil", "Intent setWindowMode is NotFound.");
        }
        try{
            ctx.startActivity(intent);
        }catch (ActivityNotFoundException e){
            Log.w("SystemuiUtils", "ActivityNotFoundException.");
        }
    }

}
