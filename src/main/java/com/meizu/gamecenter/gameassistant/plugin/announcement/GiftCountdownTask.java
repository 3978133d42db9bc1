/*
 * Shows the remaining time of a gift code and stops its timer once the time runs out. Each run
 * writes owner.view.codeSecondsLeft, formatted by GiftItem, into remainTimeFlip. When the count is
 * negative it also sets the overdue text and cancels the timer. The task never decrements the
 * count itself, so something else must update codeSecondsLeft between runs.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.binding.GiftDetailViewBinding;

class GiftCountdownTask implements Runnable {
    final GiftCodeCountdownTask owner;

    GiftCountdownTask(GiftCodeCountdownTask task) {
        owner = task;
    }
    @Override
    public void run() {
        ((GiftDetailViewBinding) owner.view.binding).remainTimeFlip.setText(
                GiftItem.giftRemainTimeFormat(owner.view.context,
                        owner.view.codeSecondsLeft));
        if (owner.view.codeSecondsLeft < 0) {
            ((GiftDetailViewBinding) owner.view.binding).secondaryButton.setText(R.string.gift_overdue);
            if (owner.view.codeTimer != null) {
                owner.view.codeTimer.cancel();
                // Nulling the timer after cancelling means later runs, while the count is still
                // negative, skip the cancel and only rewrite the two texts.
                owner.view.codeTimer = null;
            }
        }
    }
}
