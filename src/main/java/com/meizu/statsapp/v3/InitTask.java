/*
 * Runnable that runs UsageStatsProxy.innerInit through TaskExecutor when InitConfig.initSync is
 * false.
 */
package com.meizu.statsapp.v3;

class InitTask implements Runnable{
    final UsageStatsProxy usageStats;

    InitTask(UsageStatsProxy usageStats){
        this.usageStats = usageStats;
    }

    public void run() {
        usageStats.innerInit();
    }
}
