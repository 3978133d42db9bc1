/*
 * Forwards statistics from StatsDispatcher to the UsageStatsProxy singleton. Page start and end
 * map to onPageStart and onPageStop, and events go through onEventLib with a fixed package-name
 * argument.
 */
package com.meizu.gamecenter.gameassistant.plugin.stats;

import com.meizu.statsapp.v3.UsageStatsProxy;

import java.util.Map;

/**
 * 统计接口实现类，需要统计的外部数据请继承重写
 */
public class StatsReporter implements StatsDispatcher.StatsListener {

    private UsageStatsProxy statsClient;

    public StatsReporter() {
        statsClient = UsageStatsProxy.getInstance();
    }

    @Override
    public void onPageStart(String pageName) {
        statsClient.onPageStart(pageName);
    }

    @Override
    public void onEvent(String eventId, String label, Map<String, String> keyValues) {
        statsClient.onEventLib(eventId, label, keyValues, "com.meizu.gamecenter.service");
    }

    @Override
    public void onPageEnd(String pageName) {
        statsClient.onPageStop(pageName);
    }
}
