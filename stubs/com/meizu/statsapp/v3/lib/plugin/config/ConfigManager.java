// Stand-in for the statistics SDK's remote settings (com.meizu.statsapp.v3.lib.plugin.config.ConfigManager).
// There is no settings server here, so the settings keep their defaults: realtime upload off.
package com.meizu.statsapp.v3.lib.plugin.config;

public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    /** Realtime records are uploaded at once when true, else queued for the normal send. */
    public volatile boolean realtimeEnabled = false;

    public static ConfigManager getInstance() {
        return instance;
    }
}
