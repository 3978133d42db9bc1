/*
 * Handles the result of a claim started from the gift detail view. Success copies the returned
 * take_satus onto the original list gift and calls adapter.c with its row. Failure resets the
 * detail view's receive state, then hands the error to the assistant view.
 */
package com.meizu.gamecenter.gameassistant.plugin;

import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.logic.GiftClaimHelper;

class GiftReceiveCallback implements GiftClaimHelper.GiftClaimCallback {
    final GiftDetailCallback parent;

    GiftReceiveCallback(GiftDetailCallback parent2) {
        parent = parent2;
    }

    @Override
    public void onClaimSucceeded(GiftItem item) {
        parent.gift.take_satus = item.take_satus;
        parent.view.adapter.c(parent.position);
    }

    @Override
    public void onClaimFailed(int error, String errorMessage) {
        parent.view.giftDetailView.resetReceiveState();
        parent.view.handleReceiverGiftFail(error, errorMessage);
    }
}
