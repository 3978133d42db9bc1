/*
 * Handles a tap on a homepage gift row. It asks the view to load the detail for that index, marks
 * the gift read for the current user, clears its red dot and calls adapter.c with the same index.
 */
package com.meizu.gamecenter.gameassistant.plugin;

import com.meizu.gamecenter.gameassistant.plugin.bean.AssistantHomepageItem;
import com.meizu.gamecenter.gameassistant.plugin.common.recycler.ItemClickListener;
import com.meizu.gamecenter.gameassistant.plugin.util.GiftStatusStore;

class HomepageGiftClickCallback implements ItemClickListener<AssistantHomepageItem> {
    final GameAssistantView view;

    HomepageGiftClickCallback(GameAssistantView v) {
        view = v;
    }

    @Override
    public void onItemClick(AssistantHomepageItem item, int idx) {
        view.loadGiftDetail(idx);
        GiftStatusStore.markGiftRead(view.mContext, item.giftItem, view.pkgName, view.mUserBean.user_id);
        // Precondition: the tapped row holds a giftItem, since it is dereferenced here.
        item.giftItem.showRedot = false;
        view.adapter.c(idx);
    }
}
