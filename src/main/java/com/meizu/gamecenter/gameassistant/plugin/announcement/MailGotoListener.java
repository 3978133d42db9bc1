/*
 * Runs the mail's target action for the dialog's title, then closes the dialog even when the
 * action opened nothing.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class MailGotoListener implements View.OnClickListener {
    final MailDialog dialog;

    MailGotoListener(MailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MailDialog.openMailAction(dialog.context, dialog.mail, dialog.title);
        dialog.close();
    }
}
