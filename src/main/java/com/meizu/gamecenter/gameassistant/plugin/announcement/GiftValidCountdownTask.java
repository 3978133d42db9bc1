/*
 * While the view's valid timer is set, each tick decrements the valid seconds on the timer thread
 * and posts a GiftValidCountdownUpdater to the primary button.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import java.util.TimerTask;

class GiftValidCountdownTask extends TimerTask {
    final GiftDetailView view;

    GiftValidCountdownTask(GiftDetailView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.validTimer != null) {
            view.validSecondsLeft--;
            view.binding.primaryButton.post(new GiftValidCountdownUpdater(this));
        }
    }
}
