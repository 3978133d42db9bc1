/*
 * Launches an installed app by package name from a posted, delayed task. For one hard-coded
 * package it first calls setWindowMode on the launch intent through IntentChain, then starts the
 * app in a new task.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Intent;
import android.util.Log;

import com.meizu.gamecenter.gameassistant.plugin.util.IntentChain;

class AppLaunchTask implements Runnable {

    final EventJsCallback owner;
    final String packageName;

    AppLaunchTask(EventJsCallback owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        try {
            Intent intent = this.owner.owner.context.getPackageManager().getLaunchIntentForPackage(this.packageName);
            if ("com.meizu.flyme.gamecenter".equals(this.packageName)) {
                try {
                    // A failure here is only logged, so the app still starts, just without the
                    // setWindowMode call.
                    IntentChain.of(intent).call("setWindowMode", Boolean.valueOf(true)).get();
                } catch (Exception e) {
                    Log.w(this.owner.owner.tag, e.getMessage());
                }
            }
            // setFlags replaces any flags already on the launch intent, and NEW_TASK lets
            // startActivity run from a context that is not an Activity. If the package has no
            // launch intent or any step throws, the outer catch ends the task without starting
            // anything.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.owner.owner.context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
