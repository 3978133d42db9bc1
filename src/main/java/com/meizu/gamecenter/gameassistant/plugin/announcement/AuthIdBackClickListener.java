/*
 * Closes the given AuthIdView when the title bar's back control is clicked, holding only that
 * view.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class AuthIdBackClickListener implements View.OnClickListener {

    final AuthIdView authIdView;

    AuthIdBackClickListener(AuthIdView authIdView) {
        this.authIdView = authIdView;
    }

    @Override
    public void onClick(View view) {
        authIdView.close();
    }
}
