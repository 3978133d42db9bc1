/*
 * Adapter for the active list: the base multi-layout adapter binds each row first, then
 * ActiveListPage fills in every item row.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.ActiveListBean;
import com.meizu.gamecenter.gameassistant.plugin.common.recycler.BindingViewHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.recycler.MultiLayoutAdapter;

import java.util.List;

class ActiveListAdapter extends MultiLayoutAdapter<ActiveListBean>{

    final ActiveListPage page;

    ActiveListAdapter(ActiveListPage page, Context context, List items) {
        super(context, items);
        this.page = page;
    }

    @Override
    public void bindItem(BindingViewHolder holder, final int position) {
        super.bindItem(holder, position);
        int layoutId = getItemLayoutId(position);
        // Footer rows get only the base binding. Every other row is filled from the page's items
        // list at the same position.
        if (layoutId != R.layout.list_footer) {
            page.bindItemView(holder, position);
        }
    }

}
