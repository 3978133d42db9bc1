/*
 * Binds each homepage row by the layout id of the matching item in the view's list, then lets the
 * base adapter finish. The menu-icon row gets the view as click listener, plus the game config and
 * count. It also loads a GIF when the cached count has a positive notice2_count and a non-empty
 * notice2_pic. The sign-in row gets only the click listener. Gift rows get the context and are
 * filled by view.bindGift.
 */
package com.meizu.gamecenter.gameassistant.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.gamecenter.gameassistant.plugin.binding.AccountDetailMenuIconsBinding;
import com.meizu.gamecenter.gameassistant.plugin.binding.AccountDetailSignInBinding;
import com.meizu.gamecenter.gameassistant.plugin.binding.GiftItemViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.AssistantHomepageItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.DatanewCount;
import com.meizu.gamecenter.gameassistant.plugin.common.recycler.BindingViewHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.recycler.MultiLayoutAdapter;
import com.meizu.gamecenter.gameassistant.plugin.logic.DatanewCountCache;
import com.meizu.gamecenter.gameassistant.plugin.util.GifLoader;

import java.util.List;

class HomepageAdapter extends MultiLayoutAdapter {
    final GameAssistantView view;

    HomepageAdapter(GameAssistantView v, Context ctx, List data) {
        super(ctx, data);
        view = v;
    }

    @Override
    public void bindItem(BindingViewHolder h, int idx) {
        // The index is applied to view.mList, not to the list handed to the constructor. A layout
        // id not matched below skips straight to the base binding.
        switch (((AssistantHomepageItem) view.mList.get(idx)).getItemLayoutId()) {
            case R.layout.account_detail_menu_icons:
                AccountDetailMenuIconsBinding menuBinding = (AccountDetailMenuIconsBinding) h.getBinding();
                menuBinding.setClickListener(view);
                menuBinding.setGameConfig(view.mGameConfig);
                menuBinding.setDatanewCount(view.count);
                // The GIF check uses the cached count for the package, not view.count. For
                // example, notice2_count 2 with an empty notice2_pic loads nothing.
                DatanewCount c = DatanewCountCache.getInstance().getCount(view.pkgName);
                if (c != null && c.notice2_count > 0 && !TextUtils.isEmpty(c.notice2_pic)) {
                    GifLoader.loadGif(context, c.notice2_pic, menuBinding.gifView);
                    break;
                }
                break;
            case R.layout.account_detail_sign_in:
                ((AccountDetailSignInBinding) h.getBinding()).setClickListener(view);
                break;
            case R.layout.gift_item_view:
                GiftItemViewBinding giftBinding = (GiftItemViewBinding) h.getBinding();
                giftBinding.setContext(context);
                view.bindGift(giftBinding, idx);
                break;
        }
        // Runs after every case, including unmatched layouts.
        super.bindItem(h, idx);
    }
}
