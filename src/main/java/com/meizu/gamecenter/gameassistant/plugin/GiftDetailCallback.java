/*
 * Receives a gift's detail for the assistant view. On success it replaces view.giftDetailView with
 * a new detail view built from the returned item, attaches a GiftReceiveCallback that reads this
 * object's gift and position, and shows it. On failure it shows the gift-details error toast and
 * nothing else.
 */
package com.meizu.gamecenter.gameassistant.plugin;

import com.meizu.gamecenter.gameassistant.plugin.announcement.GiftDetailView;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.util.ToastUtil;

class GiftDetailCallback implements ResultCallback<GiftItem> {
    final GameAssistantView view;
    /**
     * The list entry the detail was opened from; GiftReceiveCallback reads both this and position
     * to update that row after a claim.
     */
    final GiftItem gift;
    final int position;

    GiftDetailCallback(GameAssistantView v, GiftItem item, int adapterPosition) {
        view = v;
        gift = item;
        position = adapterPosition;
    }

    @Override
    public void onSuccess(GiftItem detail) {
        view.giftDetailView = new GiftDetailView(view.mContext, view.pkgName, detail);
        GiftReceiveCallback listener = new GiftReceiveCallback(this);
        view.giftDetailView.setOnReceiveGiftListener(listener);
        view.giftDetailView.show();
    }

    @Override
    public void onFailure(int error, String errorMessage) {
        ToastUtil.showCustomToast(view.mContext.getString(R.string.gift_details_error));
    }
}
