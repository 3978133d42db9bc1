/*
 * Bridges endless-scroll callbacks to a BaseListView. A request for more items starts a load only
 * when the list allows loading more and no load is already running. Every scroll event is passed
 * straight to the list.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.meizu.gamecenter.gameassistant.plugin.common.widget.EndlessScrollListener;

class BaseListScrollListener extends EndlessScrollListener {
    final BaseListView owner;

    BaseListScrollListener(BaseListView listView, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.owner = listView;
    }

    public void onLoadMore(int page) {
        if(this.owner.loadMoreEnabled && !this.owner.loading) {
            // The flag is set before the load starts, so repeated callbacks do nothing until the
            // list resets it.
            this.owner.loading = true;
            this.owner.adapter.enableFooter();
            this.owner.onLoadMore();
        }

    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.owner.onScrolled(recyclerView, dx, dy);
    }
}
