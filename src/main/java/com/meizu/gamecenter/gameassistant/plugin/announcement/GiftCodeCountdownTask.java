/*
 * While the view's code timer is set, each tick decrements the code seconds on the timer thread
 * and posts a follow-up runnable to the secondary button.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import java.util.TimerTask;

class GiftCodeCountdownTask extends TimerTask {
    final GiftDetailView view;

    GiftCodeCountdownTask(GiftDetailView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.codeTimer != null) {
            view.codeSecondsLeft--;
            view.binding.secondaryButton.post(new GiftCountdownTask(this));
        }
    }
}
