/*
 * Generic data-binding list adapter whose view types are layout resource ids, so
 * onCreateViewHolder inflates the view type directly through createBindingHolder. While showFooter
 * is set, a list_footer row follows the items, and bindItem skips it. The item list is the one
 * passed in, held without copying, so the owner and addItems work on the same list.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meizu.gamecenter.gameassistant.plugin.R;

import java.util.ArrayList;
import java.util.List;

public class BaseRecyclerAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter {

    /**
     * Starts true, so the footer row is counted until hideFooter is called.
     */
    protected boolean showFooter = true;

    protected List<T> items;
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * View type of every non-footer row; it stays 0 unless a subclass sets it.
     */
    protected int layoutId;
    protected Object presenter;

    public BaseRecyclerAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Example: three items with the footer shown give four rows, positions 0 to 2 for items
        // and 3 for the footer.
        int count = showFooter ? 1 : 0;
        if (items != null) {
            count += items.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (showFooter && position >= (items == null ? 0 : items.size())) {
            return R.layout.list_footer;
        }
        return layoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DataBindingViewHolder) holder, position);
    }

    /**
     * Hook run on each new holder from the base createBindingHolder; it does nothing here.
     */
    public void onViewHolderCreated(DataBindingViewHolder<B> holder) {
    }

    /**
     * 绑定数据
     */
    public void bindItem(DataBindingViewHolder<B> holder, int position) {
        if (getItemViewType(position) == R.layout.list_footer) {
            return;
        }
        // Three binding variables are set by fixed integer ids: the item, its position and the
        // presenter. executePendingBindings then applies them at once rather than on the next
        // frame, so a recycled row doesn't briefly show its previous item.
        holder.getBinding().setVariable(11, items.get(position));
        holder.getBinding().setVariable(17, position);
        holder.getBinding().setVariable(15, presenter);
        holder.getBinding().executePendingBindings();
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public void setPresenter(Object presenter) {
        this.presenter = presenter;
    }

    /**
     * A null argument still refreshes the whole list; a missing item list is created first so
     * addAll has a target.
     */
    public void addItems(List<T> list) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (list != null) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public DataBindingViewHolder<B> createBindingHolder(ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        DataBindingViewHolder<B> holder = new DataBindingViewHolder<>(binding);
        onViewHolderCreated(holder);
        return holder;
    }

    /**
     * Returns null for the footer position and for any index past the items.
     */
    public T getItem(int position) {
        if (items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    public void showFooter() {
        this.showFooter = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        this.showFooter = false;
        notifyDataSetChanged();
    }
}
