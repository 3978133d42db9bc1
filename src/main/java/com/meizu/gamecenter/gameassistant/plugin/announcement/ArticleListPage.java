/*
 * Paged list of related articles for a game. RelatedArticlePresenter fills the shared adapter and
 * binding, and load-more requests pull the next page. Tapping an item opens its link in a WebPage
 * and logs a click event. The adapter reads and raises lastVisiblePosition so that each row is
 * reported once.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.BaseListViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.ArticleNews;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseListView;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.logic.RelatedArticlePresenter;
import com.meizu.gamecenter.gameassistant.plugin.stats.StatsManager;

public class ArticleListPage extends BaseListView<ArticleNews>{

    /**
     * Highest adapter position already reported as visible; -1 means none yet, and ArticleAdapter
     * raises it.
     */
    int lastVisiblePosition=-1;
    private RelatedArticlePresenter articlePresenter;

    public ArticleListPage(Context context, String gamePkg) {
        super(context, gamePkg);
        initViews();
    }

    protected void initViews() {
        articlePresenter = new RelatedArticlePresenter(gamePkg, this, adapter, binding);
        ((BaseListViewBinding) binding).titleBar.setBackText(getResources().getString(R.string.account_main_strategy));
        ((BaseListViewBinding) binding).titleBar.setBackClickListener(new BackClickListener2(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void createAdapter() {
        adapter=new ArticleAdapter(this,context,items);
        adapter.setExtraData(this);
        setListAdapter(adapter);
        setLoadMoreEnable(true);
        adapter.disableFooter();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The next page is requested after the base class's own load-more handling has run.
        articlePresenter.loadNextPage();
    }

    @Override
    public void onItemClick(ArticleNews item, int position) {
        // The marker is joined with '&', so the link is expected to carry a query string already;
        // for example a link ending in '?id=5' becomes '?id=5&client=gamesdk'.
        String url=item.content_link+"&client=gamesdk";
        ViewsManager.showView((View) new WebPage(getResources().getString(R.string.news_details_title), url, gamePkg, context));
        StatsManager.newEvent().setAction("action_article_item_click").addParam("id",item.id).send();
    }

}
