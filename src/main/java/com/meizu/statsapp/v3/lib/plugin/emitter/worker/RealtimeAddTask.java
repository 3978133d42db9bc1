/*
 * Stores a payload, adds its id to the shared realtime list, and posts a flush task to the
 * realtime handler that sends every listed id.
 */
package com.meizu.statsapp.v3.lib.plugin.emitter.worker;

import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;

class RealtimeAddTask implements Runnable {
    final EmitterWorker owner;
    final TrackerPayload payload;
    RealtimeAddTask(EmitterWorker owner, TrackerPayload payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        long id = owner.storage.insert(payload);
        owner.realtimeIds.add(id);
        owner.realtimeHandler.post(new RealtimeFlushTask(this));
    }
}
