/*
 * Shows a paged list of articles. RelatedNewsLogic is created in the constructor with the adapter
 * and binding, and each onLoadMore asks it for the next page. Tapping an article opens a WebPage
 * through ViewsManager and sends a click event. The adapter sends a visibility event each time a
 * position further down than before is bound.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.DataBindingViewHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.ItemLayoutAdapter;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseListView;
import com.meizu.gamecenter.gameassistant.plugin.binding.RecyclerListBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.ArticleNews;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.logic.RelatedNewsLogic;
import com.meizu.gamecenter.gameassistant.plugin.stats.StatsDispatcher;

public class ArticleListPage extends BaseListView<ArticleNews>{
   private RelatedNewsLogic presenter;
   /**
    * Highest position bound so far, starting at -1 so position 0 triggers an event.
    */
   private int lastVisiblePosition = -1;

    public ArticleListPage(Context context, String game_id) {
        super(context, game_id);

        initRecycler();
    }

    @Override
    public void onItemClick(ArticleNews news, int pos) {
        // The suffix starts with "&", which assumes content_link already has a query string. For
        // example, "…?id=5" becomes "…?id=5&client=gamesdk".
        String url = news.content_link + "&client=gamesdk";
        ViewsManager.showView((View) new WebPage(getResources().getString(R.string.news_details_title),
                url, game_id, context));

        StatsDispatcher.newEventBuilder()
                .setAction("action_article_item_click").addParam("id", news.id)
                .send();
    }

    @Override
    protected void createAdapter() {
        adapter = new ItemLayoutAdapter<ArticleNews>(context, items){
            @Override
            public void bindItem(DataBindingViewHolder holder, int position) {
                super.bindItem(holder, position);

                // lastVisiblePosition is updated before the footer check, so reaching the footer
                // also raises the mark even though no event is sent for it.
                if (lastVisiblePosition < position){
                    lastVisiblePosition = position;

                    if (getItemLayoutId(position) == R.layout.list_footer){
                        return;
                    }
                    ArticleNews item = getItem(position);
                    StatsDispatcher.newEventBuilder()
                            .setAction("action_article_item_visible").addParam("id", item.id)
                            .send();
                }
            }
        };
        adapter.setPresenter(this);
        setListAdapter(adapter);
        // Paging is on, but the footer is hidden until loading shows it.
        setLoadMoreEnable(true);
        adapter.hideFooter();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // super.onLoadMore runs first, then the logic fetches the next page.
        presenter.loadNextPage();
    }

    protected void initRecycler(){
        presenter = new RelatedNewsLogic(game_id, this, adapter, binding);
        binding.titleBar.setBackText(getResources().getString(R.string.account_main_strategy));
        binding.titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
