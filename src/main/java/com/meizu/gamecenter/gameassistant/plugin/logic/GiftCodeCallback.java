/*
 * Reports a gift-code verification reply to BindPhonePresenter2. A true result calls its success
 * step and anything else shows an error; isSending is cleared on every outcome.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftVCodeBean;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class GiftCodeCallback implements ResultCallback<GiftVCodeBean> {

    final BindPhonePresenter2 presenter;

    GiftCodeCallback(BindPhonePresenter2 presenter){
        this.presenter = presenter;
    }
    @Override
    public void onSuccess(GiftVCodeBean content) {
        if(content.result){
            presenter.onVerifySuccess();
        }else{
            // Reuses the check-phone error text for a rejected code; failures below show the
            // server's message with flag true.
            presenter.showError(presenter.context.getString(R.string.checkPhoneError), false);
        }
        presenter.isSending = false;
    }

    @Override
    public void onFailure(int reason, String error) {
        presenter.isSending = false;
        presenter.showError(error, true);
    }
}
