/*
 * Forwards page and event tracking from StatsManager to the UsageStatsProxy singleton, fetched
 * once at construction; each event passes a fixed package name string as its last argument.
 */
package com.meizu.gamecenter.gameassistant.plugin.stats;

import com.meizu.gamecenter.gameassistant.plugin.stats.StatsManager.StatsListener;
import com.meizu.statsapp.v3.UsageStatsProxy;

import java.util.Map;

public class MeizuStatsReporter implements StatsListener {

	private UsageStatsProxy statsClient;

	public MeizuStatsReporter() {
		statsClient = UsageStatsProxy.getInstance();
	}

	@Override
	public void startPage(String name) {
		statsClient.onPageStart(name);
	}

	@Override
	public void endPage(String name) {
		statsClient.onPageStop(name);
	}

	@Override
	public void sendEvent(String category, String event, Map<String, String> param) {
		statsClient.onEventLib(category, event, param, "com.meizu.gamecenter.service");
	}
}
