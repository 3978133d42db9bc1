/*
 * Ties a data binding to a RecyclerView row: the binding's root view becomes the holder's item
 * view, and getBinding hands the binding back to bindItem.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public class DataBindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private final B binding;

    public DataBindingViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public B getBinding() {
        return binding;
    }
}
