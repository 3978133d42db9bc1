/*
 * Click handler for claiming a gift straight from a list row. It starts the free-gift claim with a
 * GiftTakeCallback, reports a click_get_gift event with the gift's id and name, marks the gift
 * read for the current user, clears its red dot and calls adapter.c with the row's position.
 */
package com.meizu.gamecenter.gameassistant.plugin;

import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.logic.GiftClaimHelper;
import com.meizu.gamecenter.gameassistant.plugin.stats.StatsManager;
import com.meizu.gamecenter.gameassistant.plugin.util.GiftStatusStore;

class GiftGetClickListener implements View.OnClickListener {
    final GameAssistantView view;
    final GiftItem gift;
    final int position;

    GiftGetClickListener(GameAssistantView v, GiftItem item, int adapterPosition) {
        view = v;
        gift = item;
        position = adapterPosition;
    }

    @Override
    public void onClick(View v) {
        GiftClaimHelper.claimFreeGift(view.mContext, gift, view.pkgName, new GiftTakeCallback(this));
        StatsManager.newEvent().setEventName("click_get_gift").addParam("gift_id", Integer.toString(gift.id)).addParam("gift_name", gift.name).report();
        // The read marking and red-dot reset do not depend on how the claim turns out;
        // GiftTakeCallback only copies take_satus back.
        GiftStatusStore.markGiftRead(view.mContext, gift, view.pkgName, view.mUserBean.user_id);
        gift.showRedot = false;
        view.adapter.c(position);
    }
}
