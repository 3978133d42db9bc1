/*
 * Stores one tracker payload, then sends message 2 so the normal send handler checks whether a
 * send is due.
 */
package com.meizu.statsapp.v3.lib.plugin.emitter.worker;

import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;

class AddPayloadTask implements Runnable {
    final EmitterWorker owner;
    final TrackerPayload payload;
    AddPayloadTask(EmitterWorker owner, TrackerPayload payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        owner.storage.insert(payload);
        owner.normalHandler.sendEmptyMessage(2);
    }
}
