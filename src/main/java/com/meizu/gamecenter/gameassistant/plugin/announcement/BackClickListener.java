/*
 * Closes the active list page when the title bar's back button is clicked.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ActiveListPage page;

    BackClickListener(ActiveListPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.close();
    }

}
