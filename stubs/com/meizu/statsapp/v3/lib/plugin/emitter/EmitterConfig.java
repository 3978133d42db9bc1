// Stand-in for the statistics SDK's sending settings (com.meizu.statsapp.v3.lib.plugin.emitter.EmitterConfig).
package com.meizu.statsapp.v3.lib.plugin.emitter;

public class EmitterConfig {
    private final long intervalMillis;
    private final int delaySeconds;
    private final boolean sendBatch;

    /**
     * @param intervalMillis period of the normal send, 0 or less for none
     * @param delaySeconds   how long delayed records wait for their batch
     * @param sendBatch      whether the periodic check sends a full batch
     */
    public EmitterConfig(long intervalMillis, int delaySeconds, boolean sendBatch) {
        this.intervalMillis = intervalMillis;
        this.delaySeconds = delaySeconds;
        this.sendBatch = sendBatch;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public int getDelaySeconds() {
        return delaySeconds;
    }

    public boolean shouldSendBatch() {
        return sendBatch;
    }
}
