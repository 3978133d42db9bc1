/*
 * Back-arrow handler for the phone verification screen's title bar; it only closes the owning
 * CheckPhoneView.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class CheckPhoneBackListener implements View.OnClickListener {
    final CheckPhoneView owner;

    CheckPhoneBackListener(CheckPhoneView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.close();
    }

}
