/*
 * Appends each loaded page of related articles to the adapter and ends the list's loading state; a
 * failure rolls back the page counter and shows the message as a toast.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.bean.ArticleNews;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.util.ToastUtil;

import java.util.List;

class RelatedArticleCallback implements ResultCallback<List<ArticleNews>> {

    final RelatedArticlePresenter presenter;

    RelatedArticleCallback(RelatedArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<ArticleNews> object) {
        // Items are added rather than replaced, so pages accumulate; a null list adds nothing but
        // still ends loading.
        if (object != null) {
            presenter.adapter.addItems(object);
        }
        presenter.listView.onDataLoaded();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // A failed next page goes back to the last loaded page so it is requested again.
        if (presenter.offset > 0) {
            // e.g. offset 3 becomes 2, so the next loadNextPage asks for 3 again; at 0 it stays 0.
            presenter.offset--;
        }
        presenter.listView.onDataLoaded();
        ToastUtil.showToast(message);
    }

}
