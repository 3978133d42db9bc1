/*
 * Opens the game center's main activity by an explicit component, after calling setForceMode with
 * true on the intent through IntentInvoker; if that activity is absent, startActivity throws
 * ActivityNotFoundException to the caller.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class GameCenterLauncher {
    public static void launchGameCenter(Context context) {
        Intent intent = new Intent();
        intent.setPackage("com.meizu.flyme.gamecenter");
        intent.setComponent(new ComponentName("com.meizu.flyme.gamecenter",
                "com.meizu.flyme.gamecenter.activity.GameMainActivity2"));
        IntentInvoker.on(intent).call("setForceMode", true).get();
        context.startActivity(intent);
    }
}
