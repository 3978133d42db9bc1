/*
 * Runnable that holds one custom event (name, label, params) queued by UsageStatsProxy.onEvent;
 * run forwards it to sendEvent once the SDK instance exists, and otherwise logs and discards it.
 */
package com.meizu.statsapp.v3;

import com.meizu.statsapp.v3.utils.log.Logger;

import java.util.Map;

class EventTask implements Runnable{
    final UsageStatsProxy usageStats;
    final String eventName;
    final String label;
    final Map params;

    EventTask(UsageStatsProxy usageStats, String eventName, String label, Map params){
        this.usageStats = usageStats;
        this.eventName = eventName;
        this.label = label;
        this.params = params;
    }

    public void run() {
        if (usageStats.sdkInstanceReflector == null) {
            Logger.warn(UsageStatsProxy.TAG, "onEvent, sdkInstanceReflector is NULL!");
        } else {
            usageStats.sdkInstanceReflector.sendEvent(eventName, label, params);
        }
    }
}
