/*
 * Handles the reply to BindPhonePresenter2's gift-backend code request: when result is true it
 * starts the countdown and focuses the code field, otherwise it shows an error through the
 * presenter.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftVCodeBean;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class GiftVCodeCallback implements ResultCallback<GiftVCodeBean> {
    final BindPhonePresenter2 owner;

    GiftVCodeCallback(BindPhonePresenter2 bindPhonePresenter2) {
        this.owner = bindPhonePresenter2;
    }

    @Override
    public void onSuccess(GiftVCodeBean giftVCodeBean) {
        // Both success steps go through the presenter's package-private methods, so only the
        // presenter touches the binding.
        if (giftVCodeBean.result) {
            this.owner.startCountDown();
            this.owner.focusVCodeInput();
            return;
        }
        // result false shows the local get-code text with false; a failed request in onFailure
        // shows the server message with true.
        this.owner.showError(this.owner.context.getString(R.string.getCodeError), false);
    }

    @Override
    public void onFailure(int errorId, String errorMsg) {
        this.owner.showError(errorMsg, true);
    }
}
