/*
 * Stores a payload, adds its id to the delayed list, and arms the delayed handler's flush message
 * if none is pending.
 */
package com.meizu.statsapp.v3.lib.plugin.emitter.worker;

import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;

class DelayedAddTask implements Runnable {
    final EmitterWorker owner;
    final TrackerPayload payload;
    DelayedAddTask(EmitterWorker owner, TrackerPayload payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        long id = owner.storage.insert(payload);
        owner.delayedIds.add(id);

        // Only the first add arms the timer, so all adds within one delay window share a batch;
        // for example, a delay of 5 seconds gives 5000 ms.
        if (!owner.delayedHandler.hasMessages(1)) {
            owner.delayedHandler.sendEmptyMessageDelayed(1, owner.config.getDelaySeconds() * 1000);
        }
    }
}
