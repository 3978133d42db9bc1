/*
 * Adapter for lists whose items each name their own row layout: getItemViewType returns the item's
 * getItemLayoutId, and that id is inflated as the row. Example: two items giving layouts X and Y,
 * with the footer shown, produce view types X, Y and list_footer.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.meizu.gamecenter.gameassistant.plugin.R;

import java.util.List;

public class ItemLayoutAdapter<T extends ItemLayoutProvider> extends BaseRecyclerAdapter<T, ViewDataBinding> {

    public ItemLayoutAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public int getItemViewType(int position) {
        if (showFooter && position >= (items == null ? 0 : items.size())) {
            return R.layout.list_footer;
        }
        // The cast is unchecked, since items come from the raw list given to the constructor.
        return ((T) items.get(position)).getItemLayoutId();
    }

    /**
     * The row's layout id, the footer's included: the view type under the name the lists call.
     */
    public int getItemLayoutId(int position) {
        return getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingHolder(parent, viewType);
    }

    /**
     * Unlike the base version, this does not call onViewHolderCreated, so that hook never runs for
     * this adapter.
     */
    @Override
    public DataBindingViewHolder<ViewDataBinding> createBindingHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        return new DataBindingViewHolder<>(binding);
    }
}
