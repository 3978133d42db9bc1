/*
 * Handles the reply to the email code check made by ModifyPasswordEmailPresenter. A passing check
 * closes the presenter's view and opens the next one, and a transport failure shows its message in
 * the tip notice.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.announcement.BindPhoneView;
import com.meizu.gamecenter.gameassistant.plugin.bean.Result;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class CheckEmailVCodeCallback implements ResultCallback<Result> {
    final ModifyPasswordEmailPresenter presenter;

    CheckEmailVCodeCallback(ModifyPasswordEmailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Result result) {
        // Cleared first on both paths so the user can submit again after any reply.
        this.presenter.isSending = false;
        // A reply with result false changes nothing visible: the view stays open and no error is
        // shown.
        if (result.result) {
            this.presenter.loadingView.close();
            // Coming from settings always leads to binding a phone, whatever checkType holds;
            // otherwise navigateNext chooses by checkType.
            if (this.presenter.fromSettings) {
                ViewsManager.showView(new BindPhoneView(this.presenter.context, this.presenter.account));
            } else {
                this.presenter.navigateNext();
            }
        }
    }

    @Override
    public void onFailure(int errorId, String errorMsg) {
        this.presenter.isSending = false;
        this.presenter.showError(errorMsg, true);
    }
}
