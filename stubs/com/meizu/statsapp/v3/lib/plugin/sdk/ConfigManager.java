// Stand-in for the statistics SDK's core instance (com.meizu.statsapp.v3.lib.plugin.sdk.ConfigManager),
// which UsageStatsProxy drives: turns each call into an event payload and hands it to the emitter,
// which keeps it in memory and logs it when sent (no network).
package com.meizu.statsapp.v3.lib.plugin.sdk;

import android.content.Context;

import com.meizu.statsapp.v3.InitConfig;
import com.meizu.statsapp.v3.lib.plugin.emitter.EmitterConfig;
import com.meizu.statsapp.v3.lib.plugin.emitter.worker.EmitterWorker;
import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;
import com.meizu.statsapp.v3.lib.plugin.utils.Logger;

import java.util.Map;

public class ConfigManager {
    private static final String TAG = "statsapp";
    private final int appType;
    private final String pkgKey;
    private final EmitterWorker emitter;

    public ConfigManager(Context context, int appType, String pkgKey, InitConfig initConfig) {
        this.appType = appType;
        this.pkgKey = pkgKey;
        this.emitter = new EmitterWorker(context, new EmitterConfig(60000, 30, true));
    }

    public void onEvent(String eventId, String tag, Map params) {
        track(payload("event", eventId, tag, params));
    }

    public void onEventLib(String eventId, String tag, Map params, String eventType) {
        track(payload("event", eventId, tag, params).add("event_type", eventType));
    }

    public void onPageStart(String pageName) {
        track(payload("page_start", pageName, null, null));
    }

    public void onPageStop(String pageName) {
        track(payload("page_stop", pageName, null, null));
    }

    public void onForeground() {
        track(payload("foreground", null, null, null));
    }

    /** Leaving the app sends what is stored. */
    public void onBackground() {
        track(payload("background", null, null, null));
        emitter.flush();
    }

    private void track(TrackerPayload payload) {
        Logger.logger.log(TAG, "track " + payload);
        emitter.add(payload);
    }

    private TrackerPayload payload(String type, String name, String label, Map params) {
        TrackerPayload payload = new TrackerPayload()
                .add("type", type)
                .add("name", name)
                .add("label", label)
                .add("pkg_key", pkgKey)
                .add("app_type", appType)
                .add("time", System.currentTimeMillis());
        if (params != null) {
            for (Object key : params.keySet()) {
                payload.add("p_" + key, params.get(key));
            }
        }
        return payload;
    }
}
