/*
 * Handles the result of an identity-auth check for SecuritySettingsPresenter: success re-enables
 * the auth tip item and records state 1 in the cached user's bind state.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.bean.AuthInfo;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.util.ToastUtil;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;

class AuthCheckCallback implements ResultCallback<AuthInfo> {

    final SecuritySettingsPresenter page;

    AuthCheckCallback(SecuritySettingsPresenter presenter) {
        page = presenter;
    }

    @Override
    public void onSuccess(AuthInfo object) {
        SecuritySettingsPresenter p = page;
        p.binding.authTipItem.setEnabled(true);
        UserBeanCache.getInstance().getUserBean(p.accountId)
                .bindStateBean.setAuthIdState(1, p.context);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // Error code 110018 is handled like success but records state 2; every other failure only
        // shows the server message and leaves the item's enabled state untouched.
        if (errorCode == 110018) {
            page.binding.authTipItem.setEnabled(true);
            UserBeanCache.getInstance().getUserBean(page.accountId)
                    .bindStateBean.setAuthIdState(2, page.context);
        } else {
            ToastUtil.showToast(message);
        }
    }

}
