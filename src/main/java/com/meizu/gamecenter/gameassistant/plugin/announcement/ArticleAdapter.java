/*
 * Adapter for the article list that adds visibility tracking on top of MultiLayoutAdapter's normal
 * binding, using a high-water mark stored on the owning ArticleListPage.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.ArticleNews;
import com.meizu.gamecenter.gameassistant.plugin.common.recycler.BindingViewHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.recycler.MultiLayoutAdapter;
import com.meizu.gamecenter.gameassistant.plugin.stats.StatsManager;

import java.util.List;

class ArticleAdapter extends MultiLayoutAdapter {
    final ArticleListPage page;

    ArticleAdapter(ArticleListPage page, Context context, List items){
        super(context, items);
        this.page = page;
    }


    @Override
    public void bindItem(BindingViewHolder holder, int position) {
        super.bindItem(holder, position);
        // 每个条目只在首次可见时上报一次
        if ((page.lastVisiblePosition < position)){
            page.lastVisiblePosition = position;
            // The footer layout carries no article, so only real rows are cast to ArticleNews and
            // reported.
            if(getItemLayoutId(position)!= R.layout.list_footer) {
                ArticleNews item = (ArticleNews) getItem(position);
                StatsManager.newEvent().setAction("action_article_item_visible").addParam("id",item.id).send();
            }
        }
    }
}
