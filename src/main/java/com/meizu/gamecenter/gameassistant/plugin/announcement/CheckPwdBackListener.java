/*
 * Title-bar back handler for CheckPwdView: it closes the view, then, if a listener was given,
 * reports onBack with that view's index.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class CheckPwdBackListener implements View.OnClickListener {
    final CheckPwdView owner;

    CheckPwdBackListener(CheckPwdView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.close();
        if (owner.listener != null)
            owner.listener.onBack(owner.index);
    }
}
