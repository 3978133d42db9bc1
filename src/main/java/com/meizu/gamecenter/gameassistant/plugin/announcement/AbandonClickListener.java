/*
 * Back-arrow handler for the identity page: it logs the same "action_abandon_auth" event that
 * AuthIdPage.handleBackPress logs, then closes the page.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.stats.StatsManager;

class AbandonClickListener implements View.OnClickListener {
    final AuthIdPage page;

    AbandonClickListener(AuthIdPage page){
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        StatsManager.newEvent().setAction("action_abandon_auth").send();
        this.page.close();
    }

}
