/*
 * Click listener that closes the account record page it was given whenever the clicked view is
 * tapped.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class AccountBackListener implements View.OnClickListener {
    final AccountRecordView page;

    AccountBackListener(AccountRecordView page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {

        page.close();
    }
}
