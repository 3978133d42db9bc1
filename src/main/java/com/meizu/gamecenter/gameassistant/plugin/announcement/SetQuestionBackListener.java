/*
 * Closes the owning SetSecurityQuestionView when its title bar's back control is clicked.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class SetQuestionBackListener implements android.view.View.OnClickListener{
    final SetSecurityQuestionView owner;

    SetQuestionBackListener(SetSecurityQuestionView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        owner.close();
    }
}
