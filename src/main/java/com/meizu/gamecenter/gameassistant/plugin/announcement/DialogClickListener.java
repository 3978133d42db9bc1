/*
 * Click handler that closes the AccountSettingView it was built with, whatever view was clicked.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class DialogClickListener implements View.OnClickListener {

    final AccountSettingView dialog;
    DialogClickListener(AccountSettingView dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.close();
    }
}
