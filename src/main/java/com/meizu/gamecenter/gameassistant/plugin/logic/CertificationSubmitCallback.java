/*
 * Completes a certification submit: on success it logs a stats event, records auth state 1 for the
 * user, shows a toast and closes the page; on failure it shows the server message on the page.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.AuthInfo;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.CompleteToast;
import com.meizu.gamecenter.gameassistant.plugin.stats.StatsManager;

class CertificationSubmitCallback implements ResultCallback<AuthInfo> {

    final CertificationPresenter presenter;

    CertificationSubmitCallback(CertificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(AuthInfo object) {
        StatsManager.newEvent().action("action_auth_success").submit();
        UserBeanCache.getInstance().getUserBean(presenter.packageName).
        bindStateBean.setAuthIdState(1, presenter.context);
        CompleteToast.makeText(presenter.context.getApplicationContext(), presenter.context.getResources().
                getString(R.string.auth_success), 0).show();
        presenter.authIdPage.close();
        // The flag is cleared in both branches so that submit works again after any response.
        presenter.submitting = false;
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // On failure the page stays open, and the flag is reset before the error is shown.
        presenter.submitting = false;
        presenter.showError(message);
    }
}
