// Stand-in for the statistics SDK's init options (com.meizu.statsapp.v3.InitConfig, called obfuscated
// as com.meizu.statsapp.v3.b): only the option the plug-in sets.
package com.meizu.statsapp.v3;

public class InitConfig {
    /** true: UsageStatsProxy.init sets the SDK up before it returns; false: on TaskExecutor. */
    public boolean initSync;

    public void setInitSync(boolean initSync) {
        this.initSync = initSync;
    }
}
