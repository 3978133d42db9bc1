/*
 * Click handler that closes its owning WebPageView; WebPageView installs it as the title bar's
 * back action.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WebPageView owner;

    BackClickListener(WebPageView webPageView) {
        this.owner = webPageView;
    }

    public void onClick(View view) {
        this.owner.close();
    }
}
