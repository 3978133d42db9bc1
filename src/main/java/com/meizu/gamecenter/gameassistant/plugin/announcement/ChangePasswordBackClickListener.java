/*
 * Closes the given ChangePasswordView when the title bar's back control is clicked, holding only
 * that view.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class ChangePasswordBackClickListener implements View.OnClickListener {
    final ChangePasswordView changePasswordView;

    ChangePasswordBackClickListener(ChangePasswordView changePasswordView) {
        this.changePasswordView = changePasswordView;
    }

    @Override
    public void onClick(View view) {
        changePasswordView.close();
    }
}
