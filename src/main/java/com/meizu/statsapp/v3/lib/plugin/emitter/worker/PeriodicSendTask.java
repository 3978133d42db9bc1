/*
 * Sends message 1 for a full-batch check when the config allows batch sends, then schedules
 * message 5 after the interval when that interval is positive.
 */
package com.meizu.statsapp.v3.lib.plugin.emitter.worker;

class PeriodicSendTask implements Runnable {
    final EmitterWorker owner;
    PeriodicSendTask(EmitterWorker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.config.shouldSendBatch()) {
            owner.normalHandler.sendEmptyMessage(1);
        }
        if (owner.config.getIntervalMillis() > 0) {
            owner.normalHandler.sendEmptyMessageDelayed(5, owner.config.getIntervalMillis());
        }
    }
}
