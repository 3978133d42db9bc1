/*
 * Sends each id in the shared realtime list as its own one-record batch on the realtime path, then
 * empties the list.
 */
package com.meizu.statsapp.v3.lib.plugin.emitter.worker;

import com.meizu.statsapp.v3.lib.plugin.config.ConfigManager;
import com.meizu.statsapp.v3.lib.plugin.emitter.StoredEvent;
import com.meizu.statsapp.v3.lib.plugin.emitter.PayloadRecord;
import com.meizu.statsapp.v3.lib.plugin.utils.Logger;

import java.util.ArrayList;

class RealtimeFlushTask implements Runnable {
    final RealtimeAddTask task;

    RealtimeFlushTask(RealtimeAddTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // One flush covers ids added by every task that ran before it, so a later flush may find
        // the list already empty.
        for (Long id : task.owner.realtimeIds) {
            StoredEvent e = task.owner.storage.find(id);
            // An id with no stored event is skipped, but it is still cleared below.
            if (e != null) {
                ArrayList<PayloadRecord> r = new ArrayList<>();
                PayloadRecord pr = new PayloadRecord("", e.getId(), StoredEvent.toPayload(e));
                r.add(pr);

                Logger.logger.log(EmitterWorker.TAG, "realtime send");
                // The realtime flag chooses upload over enqueue.
                if (ConfigManager.getInstance().realtimeEnabled) {
                    task.owner.upload(r, false, "/realtime");
                } else {
                    task.owner.enqueue(r, false, "/realtime");
                }
            }
        }

        task.owner.realtimeIds.clear();
    }
}
