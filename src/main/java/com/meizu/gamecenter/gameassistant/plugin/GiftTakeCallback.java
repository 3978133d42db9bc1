/*
 * Handles the result of a claim started from a list row's get button. On success it shows a new
 * gift detail view for the returned item, copies its take_satus onto the row's gift and calls
 * adapter.c with that row. On failure it forwards the error code and message to the assistant
 * view.
 */
package com.meizu.gamecenter.gameassistant.plugin;

import com.meizu.gamecenter.gameassistant.plugin.announcement.GiftDetailView;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.logic.GiftClaimHelper;

class GiftTakeCallback implements GiftClaimHelper.GiftClaimCallback {
    final GiftGetClickListener parent;

    GiftTakeCallback(GiftGetClickListener parent2) {
        parent = parent2;
    }

    @Override
    public void onClaimSucceeded(GiftItem item) {
        parent.view.giftDetailView = new GiftDetailView(parent.view.mContext, parent.view.pkgName, item);
        parent.view.giftDetailView.show();
        parent.gift.take_satus = item.take_satus;
        parent.view.adapter.c(parent.position);
    }

    @Override
    public void onClaimFailed(int error, String errorMessage) {
        parent.view.handleReceiverGiftFail(error, errorMessage);
    }
}
