/*
 * Runs the normal upload path on its looper. Each message ensures storage is open, checks the
 * network, picks a send rule by message code, then restarts the periodic timer. Codes 1 and 2 send
 * only under a condition, while codes 3 to 6 always load and send everything pending. With no
 * network it returns early and skips the reschedule, so that message does not re-arm message 5.
 */
package com.meizu.statsapp.v3.lib.plugin.emitter.worker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meizu.statsapp.v3.lib.plugin.emitter.PayloadRecord;
import com.meizu.statsapp.v3.lib.plugin.utils.Logger;
import com.meizu.statsapp.v3.lib.plugin.utils.NetworkUtil;

import java.util.ArrayList;

class NormalSendHandler extends Handler {
    final EmitterWorker owner;
    final Context context;
    NormalSendHandler(EmitterWorker owner, Looper looper, Context context) {
        super(looper);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void handleMessage(Message message) {
        owner.storage.ensureOpen();
        if (!NetworkUtil.isConnected(context)) {
            Logger.logger.log(EmitterWorker.TAG, "EmitterWorker NORMASEND no network");
            return;
        }
        // 1: send only a full batch, 2: send when due, 3-6: send everything pending
        if (message.what == 1) {
            ArrayList<PayloadRecord> records = owner.storage.loadPending();
            // A batch needs at least six pending records. With five, nothing is sent, but the
            // timer below is still restarted.
            if (records.size() >= 6) {
                owner.sendList(records);
                Logger.logger.log(EmitterWorker.TAG, "EmitterWorker NORMASEND_" + message.what);
            }
        } else if (message.what == 2) {
            if (owner.isSendDue()) {
                ArrayList<PayloadRecord> records = owner.storage.loadPending();
                owner.sendList(records);
                Logger.logger.log(EmitterWorker.TAG, "EmitterWorker NORMASEND_" + message.what);
            }
        } else if (message.what == 3 || message.what == 4
                || message.what == 5
                || message.what == 6) {
            ArrayList<PayloadRecord> records = owner.storage.loadPending();
            owner.sendList(records);
            Logger.logger.log(EmitterWorker.TAG, "EmitterWorker NORMASEND_" + message.what);
        }

        // reschedule the periodic send
        owner.normalHandler.removeMessages(5);
        // Every handled message, not only message 5, pushes the next periodic send a full interval
        // out.
        if (owner.config.getIntervalMillis() > 0) {
            owner.normalHandler.sendEmptyMessageDelayed(5, owner.config.getIntervalMillis());
        }
    }
}
