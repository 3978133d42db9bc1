/*
 * Drives a RecyclerView from a list through data binding, adding one footer row after the items
 * while the footer is enabled. getItemViewType marks the footer by returning the footer layout id,
 * createBindingViewHolder inflates either that layout or layoutId, and bindItem fills non-footer
 * rows. Subclasses must set layoutId before rows are created. The constructor's list is held, not
 * copied, so addItems appends to the caller's list.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.recycler;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meizu.gamecenter.gameassistant.plugin.R;

import java.util.ArrayList;
import java.util.List;

public class BaseBindingAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter {
    protected LayoutInflater inflater;
    protected Context context;
    protected List<T> items;
    protected Object extraData;
    protected int layoutId;
    protected boolean footerEnabled = true;

    public BaseBindingAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    public BindingViewHolder<B> createBindingViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == R.layout.list_footer ? R.layout.list_footer : layoutId;
        B binding = DataBindingUtil.inflate(inflater, layout, parent, false);
        BindingViewHolder<B> viewHolder = new BindingViewHolder<>(binding);
        // Runs once per created holder, not on each rebind.
        onBindingCreated(viewHolder);
        return viewHolder;
    }

    public void onBindingCreated(BindingViewHolder<B> viewHolder) {
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 items with the footer on give a count of 4, and position 3 becomes the
        // footer. With the footer off, no position reaches past the list.
        if (footerEnabled && (items == null || position >= items.size())) {
            return R.layout.list_footer;
        }
        return layoutId;
    }

    public void bindItem(BindingViewHolder<B> viewHolder, final int position) {
        // Footer rows get no data; the binding receives the item, its position and extraData.
        if (getItemViewType(position) != R.layout.list_footer) {
            // data binding variable ids
            viewHolder.getBinding().setVariable(11, items.get(position));
            viewHolder.getBinding().setVariable(16, position);
            viewHolder.getBinding().setVariable(14, extraData);
            viewHolder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (footerEnabled) {
            count += 1;
        }
        if (items != null) {
            count += items.size();
        }
        return count;
    }

    public T getItem(int position) {
        // Returns null for the footer position and any index past the list.
        if (items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Takes effect on the next bind; no refresh is triggered.
     */
    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    public void addItems(List<T> data) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        if (data != null) {
            items.addAll(data);
        }
        // Notifies even when data is null, which triggers a full rebind.
        notifyDataSetChanged();
    }

    public void enableFooter() {
        footerEnabled = true;
        notifyDataSetChanged();
    }

    public void disableFooter() {
        footerEnabled = false;
        notifyDataSetChanged();
    }
}
