/*
 * Handles the reply to BindPhonePresenter's request to send an SMS code: it starts the presenter's
 * countdown when result is true, otherwise it reports an error on the phone field or shows the
 * request error.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.VCodeData;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class SendVCodeCallback implements ResultCallback<VCodeData> {
    final BindPhonePresenter presenter;

    SendVCodeCallback(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(VCodeData vCodeData) {
        // result false shows the local get-code text with false; a failed request shows the server
        // message with true through showRequestError.
        if (vCodeData.result) {
            this.presenter.startCountdown();
        } else {
            this.presenter.applyPhoneError(this.presenter.context.getString(R.string.getCodeError), false);
        }
    }

    @Override
    public void onFailure(int errorId, String errorMsg) {
        this.presenter.showRequestError(errorMsg, true);
    }
}
