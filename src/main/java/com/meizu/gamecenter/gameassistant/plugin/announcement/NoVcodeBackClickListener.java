/*
 * Closes the owning NoVcodeReceivedView when its title bar's back control is clicked.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class NoVcodeBackClickListener implements android.view.View.OnClickListener {
    final NoVcodeReceivedView owner;

    NoVcodeBackClickListener(NoVcodeReceivedView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        owner.close();
    }
}
