/*
 * Pages through related articles for a game, and the constructor starts the first load. offset
 * counts pages: loadNextPage increments it and reloads, and RelatedArticleCallback decrements it
 * when a load fails.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.bean.ArticleNews;
import com.meizu.gamecenter.gameassistant.plugin.binding.BaseListViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BasePresenter;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseListView;
import com.meizu.gamecenter.gameassistant.plugin.common.recycler.BaseBindingAdapter;
import com.meizu.gamecenter.gameassistant.plugin.common.request.JsonListRequest;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;

public class RelatedArticlePresenter extends BasePresenter<BaseListViewBinding> {

    /**
     * Sent as max on every request.
     */
    private final int pageSize = 10;
    int offset = 0;
    BaseListView listView;
    private String gameId;
    BaseBindingAdapter adapter;

    public RelatedArticlePresenter(String gameId, BaseListView view, BaseBindingAdapter adapter,
            BaseListViewBinding dataBinding) {
        super(view, dataBinding);
        this.listView = view;
        this.gameId = gameId;
        this.adapter = adapter;

        // The first page is requested as soon as the presenter is built, with offset 0.
        loadArticles();
    }

    public void loadArticles() {
        JsonListRequest<ArticleNews> request = new JsonListRequest<>(
                "http://api-game.example/games/information/relate/infos",
                ArticleNews.class, new RelatedArticleCallback(this));
        // start carries the raw offset, e.g. after two loadNextPage calls the request has start=2
        // and max=10.
        request.addParam("start", String.valueOf(offset));
        request.addParam("max", String.valueOf(pageSize));
        // gameId is the key into the game config cache for the app id.
        String appId = GameConfigCache.getInstance().getGameConfig(gameId).app_id;
        request.addParam("appId", appId);
        refresh(request);
    }

    public void loadNextPage() {
        offset++;
        loadArticles();
    }

}
