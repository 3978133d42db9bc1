/*
 * Back-arrow handler for the email verification screen's title bar; it only closes the owning
 * CheckEmailView.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class CheckEmailBackListener implements View.OnClickListener {
    final CheckEmailView owner;

    CheckEmailBackListener(CheckEmailView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.close();
    }

}
