/*
 * Receive-button handler that starts WelfareDialog's signed receive request; show2 attaches a new
 * instance each time it runs.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class ReceiveClickListener implements View.OnClickListener {
    final WelfareDialog dialog;

    ReceiveClickListener(WelfareDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.receiveWelfare();
    }

}
