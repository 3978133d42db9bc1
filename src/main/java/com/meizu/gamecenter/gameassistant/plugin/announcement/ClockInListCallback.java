/*
 * Handles the sign-in list response for a ClockInView by switching its layers: an empty state when
 * no awards arrive, the award grid on success, and the no-network retry state plus a toast on
 * failure.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;
import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.ClockInListBean;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class ClockInListCallback implements ResultCallback<ClockInListBean> {

    final ClockInView view;

    ClockInListCallback(ClockInView view){
        this.view = view;
    }

    @Override
    public void onSuccess(ClockInListBean data) {
        view.loadingLayer.setVisibility(View.GONE);
        // A null bean, a null list and an empty list all count as empty, so showAwardList never
        // gets an empty awardList.
        if(data == null || data.awardList== null || data.awardList.size() == 0){
            view.binding.emptyView.setVisibility(View.VISIBLE);
            view.binding.emptyView.showEmpty(R.drawable.ic_data_empty, R.string.empty_text);
            return;
        }
        view.showAwardList(data);
    }

    @Override
    public void onFailure(int errorCode, String err) {
        // The loading layer stays up but swaps its spinner for the no-network icon and text;
        // tapping the icon retries.
        view.loadingLayer.setVisibility(View.VISIBLE);
        view.loadingView.setVisibility(View.GONE);
        view.noNetIcon.setVisibility(View.VISIBLE);
        view.noNetText.setVisibility(View.VISIBLE);
        Toast.makeText(view.mContext, err, Toast.LENGTH_SHORT).show();
    }
}
