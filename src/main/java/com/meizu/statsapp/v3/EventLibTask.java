/*
 * Runnable that carries one custom event plus its type string and later passes it to sendEventLib.
 * Every value is captured at construction, so the call can run after the caller has returned.
 */
package com.meizu.statsapp.v3;

import com.meizu.statsapp.v3.utils.log.Logger;

import java.util.Map;

class EventLibTask implements Runnable{
    final UsageStatsProxy usageStats;
    final String eventName;
    final String label;
    final Map params;
    final String extra;

    EventLibTask(UsageStatsProxy usageStats, String eventName, String label, Map params, String extra){
        this.usageStats = usageStats;
        this.eventName = eventName;
        this.label = label;
        this.params = params;
        this.extra = extra;
    }

    public void run() {
        // If innerInit has not yet assigned sdkInstanceReflector, the event is logged as a warning
        // and dropped, not retried.
        if (usageStats.sdkInstanceReflector == null) {
            Logger.warn(UsageStatsProxy.TAG, "onEventLib, sdkInstanceReflector is NULL!");
        } else {
            usageStats.sdkInstanceReflector.sendEventLib(eventName, label, params, extra);
        }
    }
}
