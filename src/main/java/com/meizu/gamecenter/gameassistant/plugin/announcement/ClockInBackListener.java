/*
 * Click handler that closes its ClockInView when the title bar's back control is pressed.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class ClockInBackListener implements View.OnClickListener {

    final ClockInView view;

    ClockInBackListener(ClockInView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.close();
    }
}
