/*
 * Closes an AnnouncementDialog from its close button. It first calls onDismiss on the dialog's
 * callback when one is set, so the list row can refresh.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class AnnouncementCloseListener implements View.OnClickListener {

    final AnnouncementDialog dialog;

    AnnouncementCloseListener(AnnouncementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.list != null) {
            dialog.list.onDismiss();
        }
        dialog.close();
    }

}
