/*
 * Keeps a data binding alongside its root view, which becomes the holder's itemView, so adapters
 * can set variables on rebind without new lookups.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.recycler;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private final B binding;

    public BindingViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public B getBinding() {
        return binding;
    }
}
