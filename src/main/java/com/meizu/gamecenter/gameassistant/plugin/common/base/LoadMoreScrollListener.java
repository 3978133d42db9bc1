/*
 * Relays endless-scroll events to a BaseListView. When more items are wanted, it begins a load
 * only if the list allows loading more and is not already loading; all scroll events are forwarded
 * to the list unchanged.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.meizu.gamecenter.gameassistant.plugin.common.widget.EndlessScrollListener;

class LoadMoreScrollListener extends EndlessScrollListener {
    final BaseListView owner;

    LoadMoreScrollListener(BaseListView listView, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.owner = listView;
    }

    public void onLoadMore(int page) {
        if(this.owner.loadMoreEnabled && !this.owner.loading) {
            // Setting the flag first blocks further load requests until the list clears it.
            this.owner.loading = true;
            this.owner.adapter.enableFooter();
            this.owner.onLoadMore();
        }

    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.owner.onScrolled(recyclerView, dx, dy);
    }
}
