/*
 * Close-icon handler for WelfareDialog: it calls show2 on the dialog's list, then closes the
 * dialog itself.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final WelfareDialog dialog;

    CloseClickListener(WelfareDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.list.show2();
        dialog.close();
    }

}
