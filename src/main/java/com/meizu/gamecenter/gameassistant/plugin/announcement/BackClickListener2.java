/*
 * Title-bar back handler for ArticleListPage that closes the page without logging any event.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final ArticleListPage page;

    BackClickListener2(ArticleListPage page){
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        this.page.close();
    }

}
