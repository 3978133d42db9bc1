/*
 * Runnable that records the start of the named page by passing pageName to the SDK instance's
 * onPageStart. UsageStatsProxy filters out null names before queuing, and a missing SDK instance
 * only logs.
 */
package com.meizu.statsapp.v3;

import com.meizu.statsapp.v3.utils.log.Logger;

class PageStartTask implements Runnable{
    final UsageStatsProxy usageStats;
    final String pageName;

    PageStartTask(UsageStatsProxy usageStats, String pageName){
        this.usageStats = usageStats;
        this.pageName = pageName;
    }

    public void run() {
        if (usageStats.sdkInstanceReflector == null) {
            Logger.warn(UsageStatsProxy.TAG, "onPageStart, sdkInstanceReflector is NULL!");
        } else {
            usageStats.sdkInstanceReflector.onPageStart(pageName);
        }
    }
}
