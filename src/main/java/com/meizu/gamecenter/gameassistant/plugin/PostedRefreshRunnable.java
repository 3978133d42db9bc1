/*
 * Runs on the main thread when posted by MainThreadTask; it dismisses alert views through
 * ViewsManager, then resets ViewsManager, in that order.
 */
package com.meizu.gamecenter.gameassistant.plugin;

import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;

class PostedRefreshRunnable implements Runnable {
    final MainThreadTask owner;

    PostedRefreshRunnable(MainThreadTask owner2) {
        owner = owner2;
    }

    @Override
    public void run() {
        ViewsManager.dismissAlertViews();
        ViewsManager.reset();
    }
}
