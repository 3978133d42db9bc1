/*
 * Handles the gift detail request from ClockInView.onReceiveSuccess: on success it opens a
 * GiftDetailView for the returned gift under the same game name, and on failure it toasts the
 * error message.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class GiftDetailCallback implements ResultCallback<GiftItem> {

    final ClockInView view;

    GiftDetailCallback(ClockInView view){
        this.view = view;
    }

    @Override
    public void onSuccess(GiftItem giftItem) {
        new GiftDetailView(view.getContext(), view.gameName, giftItem).show();
    }

    @Override
    public void onFailure(int i, String s) {
        Toast.makeText(view.mContext, s, Toast.LENGTH_SHORT).show();
    }
}
