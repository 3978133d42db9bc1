/*
 * Swaps in a new emitter config and restarts the periodic send timer from it.
 */
package com.meizu.statsapp.v3.lib.plugin.emitter.worker;

import com.meizu.statsapp.v3.lib.plugin.emitter.EmitterConfig;

class ConfigUpdateTask implements Runnable {
    final EmitterWorker owner;
    final EmitterConfig config;
    ConfigUpdateTask(EmitterWorker owner, EmitterConfig config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void run() {
        owner.config = config;
        // Cancel the old interval's pending message 5 first; an interval of zero or less then
        // leaves no periodic send scheduled.
        owner.normalHandler.removeMessages(5);
        if (owner.config.getIntervalMillis() > 0){
            owner.normalHandler.sendEmptyMessageDelayed(5, owner.config.getIntervalMillis());
        }
    }
}
