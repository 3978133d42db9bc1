package com.meizu.gamecenter.gameassistant.plugin.common;

import android.view.View;

/**
 * Intentionally empty: setting any click listener makes a view clickable, so it swallows taps.
 */
final class BlankClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        //make sure content not be clicked
    }
}
