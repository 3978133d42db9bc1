/*
 * Updates one welfare item after a claim request, using the list position captured when the
 * request was made.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.ReceiveStatus;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class ReceiveWelfareCallback implements ResultCallback<ReceiveStatus> {

    final ActiveListPresenter presenter;
    final int position;

    ReceiveWelfareCallback(ActiveListPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onSuccess(ReceiveStatus object) {
        ActiveListPresenter p = presenter;
        Toast.makeText(p.context, p.context.getString(R.string.welfare_receive_successful), Toast.LENGTH_SHORT).show();
        // The server's receiveStatus replaces the item's value, and only that row is refreshed.
        p.activeList.get(position).welBean.receiveStatus = object.receiveStatus;
        p.adapter.refreshItem(position);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        ActiveListPresenter p = presenter;
        Toast.makeText(p.context, "网络异常，请重试", Toast.LENGTH_SHORT).show();
        // Failure resets receiveStatus to 0 and shows a fixed retry toast before redrawing the
        // row.
        p.activeList.get(position).welBean.receiveStatus = 0;
        p.adapter.refreshItem(position);
    }

}
