/*
 * Closes a MailDialog from its close button, calling the dialog's dismiss callback first when one
 * is set.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class MailCloseListener implements View.OnClickListener {
    final MailDialog dialog;

    MailCloseListener(MailDialog dialog) {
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
