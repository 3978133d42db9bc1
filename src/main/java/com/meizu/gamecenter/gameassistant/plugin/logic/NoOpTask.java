/*
 * Runnable that keeps a ServiceController reference and does nothing when run, for use where a
 * task is required but no work is needed.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

class NoOpTask implements Runnable {
    final ServiceController controller;

    NoOpTask(ServiceController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // intentionally empty
    }
}
