/*
 * Handles the reply to ModifyPasswordEmailPresenter's request to send an email code. When the
 * server accepts, it starts a countdown of 60 on the code button, with a listener holding the
 * returned address, and moves focus to the code field; otherwise it shows an error.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.CheckEmailViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.CheckMailAndSendVCodeBean;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class EmailVCodeCallback implements ResultCallback<CheckMailAndSendVCodeBean> {
    final ModifyPasswordEmailPresenter owner;

    EmailVCodeCallback(ModifyPasswordEmailPresenter modifyPasswordEmailPresenter) {
        this.owner = modifyPasswordEmailPresenter;
    }

    @Override
    public void onSuccess(CheckMailAndSendVCodeBean checkMailAndSendVCodeBean) {
        boolean z = checkMailAndSendVCodeBean.result;
        String str = checkMailAndSendVCodeBean.email;
        // With result false the reply's email is unused and a generic get-code error is shown with
        // false, whereas transport failures show the server's message with true.
        if (z) {
            ((CheckEmailViewBinding) this.owner.binding).getVcodeView.startCountDown(60, new EmailCountDownListener(this, str));
            ((CheckEmailViewBinding) this.owner.binding).vcodeEdit.requestFocus();
            return;
        }
        this.owner.showError(this.owner.context.getString(R.string.getCodeError), false);
    }

    @Override
    public void onFailure(int errorId, String errorMsg) {
        this.owner.showError(errorMsg, true);
    }
}
