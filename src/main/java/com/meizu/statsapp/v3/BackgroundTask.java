/*
 * Runnable queued by UsageStatsProxy.onBackground that tells the SDK instance the app went to the
 * background; before innerInit sets sdkInstanceReflector, it only logs a warning.
 */
package com.meizu.statsapp.v3;

import com.meizu.statsapp.v3.utils.log.Logger;

class BackgroundTask implements Runnable{
    final UsageStatsProxy usageStats;

    BackgroundTask(UsageStatsProxy usageStats){
        this.usageStats = usageStats;
    }

    public void run() {
        if (usageStats.sdkInstanceReflector == null) {
            Logger.warn(UsageStatsProxy.TAG, "onBackground, sdkInstanceReflector is NULL!");
        } else {
            usageStats.sdkInstanceReflector.onBackground();
        }
    }
}
