/*
 * Pages through related news articles for the account's game and appends each page to the adapter.
 * The constructor requests page 0 at once. loadNextPage moves page forward before asking again,
 * and a failed request steps page back so that page is requested again next time. Every outcome
 * calls onLoadComplete on the list view; errors also show the message as a toast.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.bean.ArticleNews;
import com.meizu.gamecenter.gameassistant.plugin.bean.GameConfig;
import com.meizu.gamecenter.gameassistant.plugin.binding.RecyclerListBinding;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.BaseRecyclerAdapter;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseBindingHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseListView;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ListRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.util.ToastUtil;

import java.util.List;

public class RelatedNewsLogic extends BaseBindingHolder<RecyclerListBinding> {
   private BaseListView view;
   private BaseRecyclerAdapter adapter;
   /**
    * Page index, not an item offset: it is sent as start unchanged, so after two loadNextPage
    * calls the request goes out with start=2 and max=10.
    */
   private int page = 0;
   private final int pageSize = 10;
   private String accountId;

    public RelatedNewsLogic(String accountId, BaseListView view, BaseRecyclerAdapter adapter, RecyclerListBinding holder) {
        super(view, holder);
        this.view = view;
        this.accountId = accountId;
        this.adapter = adapter;
        // Loading starts in the constructor, so the config for this account must already be cached
        // when the object is created.
        loadRelatedNews();
    }
    public void loadRelatedNews() {
        ResultCallback<List<ArticleNews>>  callback = new ResultCallback<List<ArticleNews>>() {
            @Override
            public void onError(int code, String msg) {
                // A failed next page goes back to the last loaded page so it is requested again.
                if (page > 0) {
                    page--;
                }
                view.onLoadComplete();
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(List<ArticleNews> result) {
                // A null body adds nothing but still ends loading, and page stays advanced.
                if(result != null) {
                    adapter.addItems(result);
                }
                view.onLoadComplete();
            }
        };
        ListRequest<ArticleNews> request = new ListRequest("http://api-game.example/games/information/relate/infos", ArticleNews.class, callback);
        request.putParam("start", String.valueOf(page));
        request.putParam("max", String.valueOf(pageSize));
        GameConfig gameConfig = GameConfigCache.getInstance().getGameConfig(accountId);
        String appId = gameConfig.app_id;
        request.putParam("appId", appId);
        execute(request);
    }

    public void loadNextPage() {
        // page advances before the request and is rolled back on error.
        page += 1;
        loadRelatedNews();
    }
}
