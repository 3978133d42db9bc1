/*
 * Click handler on the no-network icon that reruns ClockInView.loadData, which resets the loading
 * layer and requests the list again.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class ClockInRetryListener implements View.OnClickListener {

    final ClockInView view;

    ClockInRetryListener(ClockInView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.loadData();
    }
}
