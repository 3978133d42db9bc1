/*
 * Runs on the UI thread after each valid-countdown tick, refreshing the remaining-time label and
 * ending the countdown once the seconds go negative.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;

class GiftValidCountdownUpdater implements Runnable {
    final GiftValidCountdownTask task;

    GiftValidCountdownUpdater(GiftValidCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.view.binding.remainTime.setText(
                GiftItem.giftRemainTimeFormat(
                        task.view.context, task.view.validSecondsLeft));
        // 礼包过期时在领取按钮上显示已过期, 并停止倒计时
        if (task.view.validSecondsLeft < 0) {
            // At 0 the label still shows the formatted value; starting from 3, the ticks give 2,
            // 1, 0, -1, and only -1 reaches this branch.
            task.view.binding.primaryButton.setText(R.string.gift_overdue);
            if (task.view.validTimer != null) {
                task.view.validTimer.cancel();
                task.view.validTimer = null;
            }
        }
    }
}
