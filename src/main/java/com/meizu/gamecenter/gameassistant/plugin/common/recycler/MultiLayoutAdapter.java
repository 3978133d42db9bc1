/*
 * Lets each item pick its own layout: the view type is the item's layout id, and holders are
 * inflated straight from that id, so the footer layout needs no special case. Rows sharing a
 * layout share recycled holders. onBindingCreated is not called for holders made here.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.recycler;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.meizu.gamecenter.gameassistant.plugin.R;

import java.util.List;

public class MultiLayoutAdapter<T extends MultiLayoutItem> extends BaseBindingAdapter<T, ViewDataBinding> {

    public MultiLayoutAdapter(Context context, List<T> items) {
        super(context, items);
    }

    @Override
    public int getItemViewType(int position) {
        if (footerEnabled && (items == null || position >= items.size())) {
            return R.layout.list_footer;
        }
        return items.get(position).getItemLayoutId();
    }

    @Override
    public BindingViewHolder<ViewDataBinding> createBindingViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        BindingViewHolder<ViewDataBinding> viewHolder = new BindingViewHolder<>(binding);
        return viewHolder;
    }
}
