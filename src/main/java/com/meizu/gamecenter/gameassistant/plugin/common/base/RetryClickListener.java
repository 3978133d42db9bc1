/*
 * Click handler that passes retry clicks, with the clicked view, to its owning BaseListView's
 * onRetryClick.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.base;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BaseListView owner;

    RetryClickListener(BaseListView listView) {
        this.owner = listView;
    }

    public void onClick(View view) {
        this.owner.onRetryClick(view);
    }
}
