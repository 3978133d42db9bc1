/*
 * Handles the delayed batch. On message 1 it turns every delayed id still in storage into a
 * record, sends them all in one list on the realtime path, and clears the id list. An id is
 * dropped when its event is missing or converts to a null payload.
 */
package com.meizu.statsapp.v3.lib.plugin.emitter.worker;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meizu.statsapp.v3.lib.plugin.config.ConfigManager;
import com.meizu.statsapp.v3.lib.plugin.emitter.StoredEvent;
import com.meizu.statsapp.v3.lib.plugin.emitter.PayloadRecord;
import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;
import com.meizu.statsapp.v3.lib.plugin.utils.Logger;

import java.util.ArrayList;

class RealtimeSendHandler extends Handler {
    final EmitterWorker owner;
    RealtimeSendHandler(EmitterWorker owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            ArrayList<PayloadRecord> _realtimes = new ArrayList<>();
            for (Long id : owner.delayedIds) {
                StoredEvent pp = owner.storage.find(id);
                if (pp != null) {
                    TrackerPayload payload = StoredEvent.toPayload(pp);
                    if (payload != null) {
                        PayloadRecord pr = new PayloadRecord("", id, payload);
                        _realtimes.add(pr);
                    }
                }
            }
            // The list is handed on even when it is empty, for example when no delayed id was
            // still in storage.
            if (ConfigManager.getInstance().realtimeEnabled) {
                owner.upload(_realtimes, false, "/realtime");
            } else {
                owner.enqueue(_realtimes, false, "/realtime");
            }
            // Clearing here lets ids added after this run, which re-arm message 1, form a fresh
            // batch.
            owner.delayedIds.clear();
            Logger.logger.log(EmitterWorker.TAG, "EmitterWorker NEARTIME SEND");
        }
    }
}
