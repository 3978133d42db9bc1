/*
 * Rebinds one row of the active list when a dialog opened from that row is dismissed, so anything
 * that changed while the dialog was open shows in the list.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import com.meizu.gamecenter.gameassistant.plugin.common.base.FloatingView;

class ItemRefreshCallback implements FloatingView.Callback2 {

    final ActiveListPage page;
    final int position;

    ItemRefreshCallback(ActiveListPage page, int position) {
        this.page = page;
        this.position = position;
    }

    @Override
    public void onDismiss() {
        page.adapter.refreshItem(position);
    }

}
