package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Requests the next page when scrolling stops near the end of the list. Only one request is
 * outstanding at a time.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    int firstVisibleItem, visibleItemCount, totalItemCount;
    private int previousTotal = 0; // The total number of items in the dataset after the last load
    /**
     * Starts true, so the first idle state only clears it once the list has items.
     */
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private int visibleThreshold = 5; // The minimum amount of items to have below your current scroll position before loading more.
    private int currentPage = 1;

    private LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    public abstract void onLoadMore(int page);

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0: scroll state idle
        if (newState == 0) {
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                if (loading) {
                    // A load counts as done only when the total grows. A load that adds nothing
                    // keeps further requests blocked.
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                // For example, total 20, visible 6 and first 9 give 14 <= 14, which triggers a
                // load.
                if (!loading && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem + visibleThreshold)) {
                    // End has been reached
                    currentPage++;

                    // Pages start at 2 because currentPage begins at 1.
                    onLoadMore(currentPage);

                    loading = true;
                }
        }
    }
}
