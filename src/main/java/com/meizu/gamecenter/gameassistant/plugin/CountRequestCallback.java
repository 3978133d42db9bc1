/*
 * Handles the reply to the count request for the assistant view's package. On success it caches
 * the count and passes the cached coupon ids and the cached user's id to the view's coupon logic.
 * When that logic returns false, it takes the no-coupon path. A non-null count also saves its last
 * request time, is stored as view.count and triggers adapter.c(0). A failure logs a warning and
 * takes the no-coupon path.
 */
package com.meizu.gamecenter.gameassistant.plugin;

import android.util.Log;

import com.meizu.gamecenter.gameassistant.plugin.bean.DatanewCount;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.logic.DatanewCountCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.util.GiftStatusStore;

class CountRequestCallback implements ResultCallback<DatanewCount> {
    final GameAssistantView view;

    CountRequestCallback(GameAssistantView v) {
        view = v;
    }

    @Override
    public void onSuccess(DatanewCount c) {
        DatanewCountCache.getInstance().putCount(view.pkgName, c);
        // Both cache lookups use the view's package name as key, and the user id comes from the
        // user cache rather than from the view's own mUserBean.
        if (!view.sLogic.handleCouponIds(DatanewCountCache.getInstance().getCount(view.pkgName).getCouponIdList(), UserBeanCache.getInstance().getUserBean(view.pkgName).user_id)) {
            view.sLogic.handleNoCoupons();
        }
        // This null check guards only the bookkeeping below; the coupon handling above has already
        // run.
        if (c != null) {
            GiftStatusStore.saveGameBarRequestTime(view.mContext, c.last_request_time, view.pkgName);
            view.count = c;
            view.adapter.c(0);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.w("RedotRequest", "RequestError:" + msg);
        view.sLogic.handleNoCoupons();
    }
}
