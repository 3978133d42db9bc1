/*
 * Asks the normal send handler, through message 6, to send every pending record at once.
 */
package com.meizu.statsapp.v3.lib.plugin.emitter.worker;

class DelayedFlushTask implements Runnable {
    final EmitterWorker owner;
    DelayedFlushTask(EmitterWorker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.normalHandler.sendEmptyMessage(6);
    }
}
