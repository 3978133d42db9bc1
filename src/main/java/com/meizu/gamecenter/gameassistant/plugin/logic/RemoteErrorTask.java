/*
 * Main-thread task posted when executeRequest throws a RemoteException; running it does nothing.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

class RemoteErrorTask implements Runnable {

    final BundleSendTask task;

    RemoteErrorTask(BundleSendTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // intentionally empty
    }
}
