/*
 * Adds one page of coupon results to the CouponListPresenter's adapter and tells its view the load
 * ended, whether the request succeeded or failed.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.bean.CouponList;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.util.ToastUtil;

class CouponListCallback implements ResultCallback<CouponList> {

    final CouponListPresenter presenter;

    CouponListCallback(CouponListPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CouponList content) {
        if (content != null) {
            // A null or empty list leaves pageIndex and the adapter untouched; only a non-empty
            // page advances the index and appends rows.
            if (content.values != null && content.values.size() > 0) {
                presenter.pageIndex = content.index;
                presenter.adapter.addItems(content.values);
            }
        }

        // Runs even for null or empty content, so the view hears that the load ended in every
        // success case.
        presenter.view2.onDataLoaded();
    }

    @Override
    public void onFailure(int reason, String error) {
        ToastUtil.showToast(error);
        presenter.view2.onDataLoaded();
    }
}
