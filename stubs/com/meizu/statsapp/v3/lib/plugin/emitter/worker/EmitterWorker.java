// Stand-in for the statistics SDK's emitter (com.meizu.statsapp.v3.lib.plugin.emitter.worker.EmitterWorker):
// runs the SDK's first-commit send tasks and handlers on one background looper over an in-memory store.
// There is no statistics server: an upload writes the events to the log and drops them from the store.
package com.meizu.statsapp.v3.lib.plugin.emitter.worker;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.meizu.statsapp.v3.lib.plugin.emitter.EmitterConfig;
import com.meizu.statsapp.v3.lib.plugin.emitter.EventStorage;
import com.meizu.statsapp.v3.lib.plugin.emitter.PayloadRecord;
import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;
import com.meizu.statsapp.v3.lib.plugin.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class EmitterWorker {
    static final String TAG = "EmitterWorker";

    EmitterConfig config;
    final EventStorage storage = new EventStorage();
    // touched on the worker's looper only
    final List<Long> delayedIds = new ArrayList<>();
    final List<Long> realtimeIds = new ArrayList<>();
    final Handler normalHandler;
    final Handler realtimeHandler;
    final Handler delayedHandler;
    private long lastSendTime;

    public EmitterWorker(Context context, EmitterConfig config) {
        this.config = config;
        HandlerThread thread = new HandlerThread("statsapp-emitter");
        thread.start();
        normalHandler = new NormalSendHandler(this, thread.getLooper(), context);
        realtimeHandler = new Handler(thread.getLooper());
        delayedHandler = new RealtimeSendHandler(this, thread.getLooper());
        lastSendTime = System.currentTimeMillis();
        normalHandler.post(new PeriodicSendTask(this));
    }

    /** Stores an event for the normal send. */
    public void add(TrackerPayload payload) {
        normalHandler.post(new AddPayloadTask(this, payload));
    }

    /** Sends everything stored now. */
    public void flush() {
        normalHandler.post(new DelayedFlushTask(this));
    }

    boolean isSendDue() {
        return System.currentTimeMillis() - lastSendTime >= config.getIntervalMillis();
    }

    void sendList(ArrayList<PayloadRecord> records) {
        upload(records, true, "/batch");
    }

    /** "Uploads" the records: logs them and drops them from the store. */
    void upload(ArrayList<PayloadRecord> records, boolean gzip, String path) {
        lastSendTime = System.currentTimeMillis();
        if (records.isEmpty()) {
            return;
        }
        Logger.logger.log(TAG, "upload " + records.size() + " event(s) to " + path + (gzip ? " (gzip)" : ""));
        for (PayloadRecord record : records) {
            Logger.logger.log(TAG, "  " + record);
            storage.remove(record.getId());
        }
    }

    /** Leaves the records in the store for the next normal send. */
    void enqueue(ArrayList<PayloadRecord> records, boolean gzip, String path) {
        Logger.logger.log(TAG, records.size() + " " + path + " event(s) queued for the normal send");
    }
}
