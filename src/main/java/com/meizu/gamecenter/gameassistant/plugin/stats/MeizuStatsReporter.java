package com.meizu.gamecenter.gameassistant.plugin.stats;

import com.meizu.gamecenter.gameassistant.plugin.stats.StatsManager.StatsListener;
import com.meizu.statsapp.v3.g;

import java.util.Map;

/**
 * A StatsListener that forwards page and event calls to the client obtained in the constructor.
 * Every event is sent with the fixed package name as its last argument.
 */
public class MeizuStatsReporter implements StatsListener {

	private g statsClient;

	public MeizuStatsReporter() {
		statsClient = g.a();
	}

	@Override
	public void startPage(String name) {
		statsClient.a(name);
	}

	@Override
	public void endPage(String name) {
		statsClient.b(name);
	}

	@Override
	public void sendEvent(String category, String event, Map<String, String> param) {
		statsClient.a(category, event, param, "com.meizu.gamecenter.service");
	}
}
