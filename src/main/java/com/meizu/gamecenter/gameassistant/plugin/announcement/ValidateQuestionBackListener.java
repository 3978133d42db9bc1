/*
 * Closes the owning ValidateSecurityQuestionView when its title bar's back control is clicked.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class ValidateQuestionBackListener implements android.view.View.OnClickListener {
    final ValidateSecurityQuestionView owner;

    ValidateQuestionBackListener(ValidateSecurityQuestionView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        owner.close();
    }
}
