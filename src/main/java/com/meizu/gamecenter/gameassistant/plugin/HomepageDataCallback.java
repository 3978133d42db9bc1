/*
 * Turns the homepage data reply into adapter rows. It hides the loading view, then builds a list
 * that starts with a sign-in item when is_have_sign is 1. One item per gift follows, after the
 * gifts are sorted with GiftItemComparator, or a single blank item when there are none. A null
 * reply adds no rows, and a failure only hides the loading view.
 */
package com.meizu.gamecenter.gameassistant.plugin;

import com.meizu.gamecenter.gameassistant.plugin.bean.AssistantHomepageItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.DataItem;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.util.GiftItemComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class HomepageDataCallback implements ResultCallback<DataItem> {
    final GameAssistantView view;

    HomepageDataCallback(GameAssistantView v) {
        view = v;
    }

    @Override
    public void onSuccess(DataItem data) {
        // 8 is View.GONE. The view is hidden before the null check, so it disappears even when no
        // rows are added.
        view.mViewDataBinding.giftLoadingView.setVisibility(8);
        if (data != null) {
            List<AssistantHomepageItem> items = new ArrayList<>();
            if (data.is_have_sign == 1) {
                AssistantHomepageItem signItem = new AssistantHomepageItem();
                signItem.is_have_sign = 1;
                items.add(signItem);
            }
            if (data.gift != null) {
                if (data.gift.size() > 0) {
                    // Sorts data.gift in place, so the reply's own list order changes too.
                    Collections.sort(data.gift, new GiftItemComparator());
                    for (int i = 0; i < data.gift.size(); i++) {
                        AssistantHomepageItem giftEntry = new AssistantHomepageItem();
                        giftEntry.giftItem = data.gift.get(i);
                        items.add(giftEntry);
                    }
                } else {
                    // A blank item stands in for an empty gift list. For example, gift [] with
                    // is_have_sign 1 gives two rows: the sign-in item, then this one.
                    items.add(new AssistantHomepageItem());
                }
            } else {
                items.add(new AssistantHomepageItem());
            }
            view.adapter.addItems(items);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Finds the loading view by id instead of through mViewDataBinding as onSuccess does.
        view.findViewById(R.id.gift_loading_view).setVisibility(8);
    }
}
