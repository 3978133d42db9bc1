/*
 * Page showing a vertical RecyclerView with a loading spinner and an empty view, inflated from
 * base_list_view. BaseView inflates the layout, then initRecycler collects the views, builds the
 * adapter and attaches an endless-scroll listener. Paging is a handshake: the listener calls
 * onLoadMore once per load while loadMoreEnabled is set, and the subclass must call onLoadComplete
 * when its data arrives. onLoadComplete clears the loading flag and picks between the rows and the
 * empty view.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.RecyclerListBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.ArticleActionHandler;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.BaseRecyclerAdapter;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.ItemLayoutAdapter;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.EmptyView;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.EndlessScrollListener;
import com.meizu.gamecenter.gameassistant.plugin.util.NetworkUtils;

import java.util.ArrayList;

public abstract class BaseListView<T> extends BaseView<RecyclerListBinding> implements ArticleActionHandler<T> {

    /**
     * Given to the default adapter without copying, so items added here appear once the adapter is
     * notified.
     */
    protected ArrayList<T> items = new ArrayList<>();

    protected RecyclerView recyclerView;
    protected BaseRecyclerAdapter adapter;

    /**
     * Set when a load starts and cleared only by onLoadComplete, so a load that never completes
     * blocks every later page.
     */
    protected boolean loading;
    /**
     * False by default, so no page loads start until setLoadMoreEnable(true) is called.
     */
    protected boolean loadMoreEnabled;
    private View loadingView;
    private EmptyView emptyView;

    private LinearLayoutManager layoutManager;

    private EndlessScrollListener scrollListener = new EndlessScrollListener(layoutManager) {
        @Override
        public void onLoadMore(int page) {
            if (loadMoreEnabled && !loading) {
                loading = true;
                adapter.showFooter();
                BaseListView.this.onLoadMore();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            BaseListView.this.onScrolled(recyclerView, dx, dy);
        }
    };


    public BaseListView(Context context, String name) {
        super(context, name);
        initRecycler();
    }

    private void initRecycler() {
        // The layout manager must exist before the scroll listener below is built with it, and
        // bindViews must run before setLayoutManager because it assigns recyclerView.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        bindViews();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                // Scroll events that arrive during a load cannot start a second one; the footer
                // row marks the pending page.
                if (loadMoreEnabled && !loading) {
                    loading = true;
                    adapter.showFooter();
                    BaseListView.this.onLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                BaseListView.this.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void bindViews() {
        recyclerView = binding.recyclerView;
        emptyView = binding.emptyView;
        loadingView = binding.loadingProgress.loadingView;
        // initAdapter runs only after the views are bound, so overrides can already use
        // recyclerView.
        initAdapter();
    }

    /**
     * 在此添加adapter
     */
    protected void initAdapter() {
        createAdapter();
    }

    /**
     * 继承实现滑动监听
     */
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    /**
     * BaseList 允许继承实现该方法，再次加载时，调用父类即可
     */
    protected void onEmptyViewClick(View view) {
        hideEmpty();
        showLoading();
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }


    protected void createAdapter() {
        // This view becomes the rows' presenter variable. The footer, which the adapter shows by
        // default, stays hidden until a load starts.
        adapter = new ItemLayoutAdapter(context, items);
        adapter.setPresenter(this);
        setListAdapter(adapter);
        adapter.hideFooter();
    }

    protected void showList() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    protected void hideList() {
        recyclerView.setVisibility(View.GONE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    protected void showEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            String str = getEmptyTextString();
            // The title and its style are set only when a text is given.
            if (str != null) {
                emptyView.setTitle(str);
                emptyView.setTitleColor(getResources().getColor(R.color.tip_text_color));
                emptyView.setTitleTextSize(14);
            }
            Drawable drawable = getEmptyViewIcon();
            // A null icon becomes a transparent drawable, so an earlier image does not stay
            // visible.
            if (drawable == null) {
                emptyView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            } else {
                emptyView.setImageDrawable(drawable);
            }
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEmptyViewClick(view);
                }
            });
        }
    }

    protected void hideEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 继承实现，加载更多，再加载完成回调中调用父类方法
     */
    public void onLoadMore() {
    }

    public void onLoadComplete() {
        loading = false;
        hideLoading();
        adapter.hideFooter();
        // The footer is hidden just before this check; with it shown the count would be at least 1
        // and the empty view could never appear. Example: with no items the count is 0 and the
        // empty view shows.
        if (adapter.getItemCount() <= 0) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_list_view;
    }

    /**
     * Overrides of initAdapter can call this to install their own adapter, which paging and
     * onLoadComplete then use.
     */
    public void setListAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
        this.recyclerView.setAdapter(adapter);
    }

    protected void setListViewShown(boolean shown) {
        if (shown) {
            hideLoading();
            showList();
        } else {
            showLoading();
            hideList();
        }
        showList();
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnabled = loadMoreEnable;
    }

    /**
     * Shows the plain empty text when a network is available, otherwise the no-network tip.
     */
    protected String getEmptyTextString() {
        return NetworkUtils.isNetworkAvailable(getContext()) ? context.getString(R.string.empty_text) : context.getString(R.string.no_active_network_tip);
    }

    protected Drawable getEmptyViewIcon() {
        return getResources().getDrawable(R.drawable.ic_data_empty);
    }

    protected String getLoadingTextString() {
        return context.getString(R.string.loading_text);
    }


}
