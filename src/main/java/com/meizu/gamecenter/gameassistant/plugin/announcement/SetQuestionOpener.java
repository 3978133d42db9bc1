/*
 * CheckPwdView listener that, on onNext, opens a new SetSecurityQuestionView with the owner's
 * context and title. The request code is ignored in both callbacks.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;

class SetQuestionOpener implements CheckPwdView.CheckPwdListener {
    final AccountSettingView owner;

    SetQuestionOpener(AccountSettingView view) {
        owner = view;
    }
    @Override
    public void onNext(int requestCode) {
        ViewsManager.showView(new SetSecurityQuestionView(owner.getContext(), owner.title));
    }

    /**
     * Intentionally empty: going back from the password check opens nothing.
     */
    @Override
    public void onBack(int requestCode) {

    }
}
