package com.meizu.gamecenter.gameassistant.plugin.stats;

import com.meizu.statsapp.v3.e;

import java.util.Map;

/**
 * 统计接口实现类，需要统计的外部数据请继承重写
 */
public class StatsReporter implements StatsDispatcher.StatsListener {

    /**
     * Default listener that forwards page and event stats to the stats client; subclasses add
     * extra fields.
     */
    private e statsClient;

    public StatsReporter() {
        statsClient = e.a();
    }

    @Override
    public void onPageStart(String pageName) {
        statsClient.a(pageName);
    }

    @Override
    public void onEvent(String eventId, String label, Map<String, String> keyValues) {
        // Every event is reported with this fixed package name string, whatever the caller passed.
        statsClient.a(eventId, label, keyValues, "com.meizu.gamecenter.service");
    }

    @Override
    public void onPageEnd(String pageName) {
        statsClient.b(pageName);
    }
}
