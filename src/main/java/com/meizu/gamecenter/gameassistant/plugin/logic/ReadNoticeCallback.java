/*
 * After a mark-read request, sets the item at the stored position to read and redraws only that
 * row; a failure changes neither the list nor the view.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class ReadNoticeCallback implements ResultCallback<String> {

    final ActiveListPresenter presenter;
    final int position;

    ReadNoticeCallback(ActiveListPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onSuccess(String result) {
        presenter.activeList.get(position).read();
        presenter.adapter.refreshItem(position);
    }

    @Override
    public void onFailure(int errorCode, String message) {

    }
}
