/*
 * Claim callback for the gift card: it re-enables the claim button on either outcome, flips the
 * card to its back face on success, and then forwards the result to the listener set through
 * setOnReceiveGiftListener, if any.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.logic.GiftClaimHelper.GiftClaimCallback;
import com.meizu.gamecenter.gameassistant.plugin.util.ViewAnimations;

class GiftReceiveHandler implements GiftClaimCallback {
    final GiftDetailView page;

    GiftReceiveHandler(GiftDetailView page) {
        this.page = page;
    }

    @Override
    public void onClaimSucceeded(GiftItem giftItem) {
        // 领取完成后恢复领取按钮
        page.binding.primaryButton.setEnabled(true);

        // 领取礼包成功后, 将详情对话框翻转，显示礼包的背面内容
        page.showGiftCopy(giftItem);

        // The back face is reset to no rotation and made visible in place of the front before
        // flipCard animates the two faces and the close button.
        page.binding.detailsPopviewLayoutFlip.setRotationY(0);
        page.binding.detailsPopviewLayout.setVisibility(View.INVISIBLE);
        page.binding.detailsPopviewLayoutFlip.setVisibility(View.VISIBLE);
        ViewAnimations.flipCard(page.binding.detailsPopviewLayout,
                page.binding.detailsPopviewLayoutFlip, page.binding.closeButton);

        if (page.receiveCallback != null) {
            page.receiveCallback.onClaimSucceeded(giftItem);
        }
    }

    @Override
    public void onClaimFailed(int notificationId, String errorMessage) {
        page.binding.primaryButton.setEnabled(true);

        // Forwarded only when a listener was set.
        if (page.receiveCallback != null) {
            page.receiveCallback.onClaimFailed(notificationId, errorMessage);
        }
    }
}
