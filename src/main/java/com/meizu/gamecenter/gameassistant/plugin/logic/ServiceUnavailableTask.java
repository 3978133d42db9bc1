/*
 * Main-thread task posted when no auth service is available for executeRequest; running it does
 * nothing.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

class ServiceUnavailableTask implements Runnable {
    final BundleSendTask task;

    ServiceUnavailableTask(BundleSendTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // intentionally empty
    }
}
