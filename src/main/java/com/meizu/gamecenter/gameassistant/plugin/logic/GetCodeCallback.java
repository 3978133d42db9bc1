/*
 * Handles the reply to a verification-code request. Success starts the presenter's resend
 * countdown and moves focus to the code input; a false result or a failure shows an error through
 * the presenter.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.VCodeData;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class GetCodeCallback implements ResultCallback<VCodeData> {


    final BindPhonePresenter2 presenter;

    GetCodeCallback(BindPhonePresenter2 presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(VCodeData content) {
        if(content.result){
            presenter.startCountDown();
            presenter.focusVCodeInput();
        }else{
            // A false result uses the fixed get-code error text with flag false; request failures
            // show the server's message with flag true.
            presenter.showError(presenter.context.getString(R.string.getCodeError), false);
        }
    }

    @Override
    public void onFailure(int reason, String error) {
        presenter.showError(error, true);
    }
}
