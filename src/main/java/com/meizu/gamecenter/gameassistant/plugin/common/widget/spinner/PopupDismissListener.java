/*
 * Resets a spinner's open state when its popup closes: the showing flag goes false and the arrow
 * image returns to the down drawable.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget.spinner;

import android.widget.PopupWindow;

import com.meizu.gamecenter.gameassistant.plugin.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final BaseSpinner spinner;

    PopupDismissListener(BaseSpinner spinner) {
        this.spinner = spinner;
    }

    @Override public void onDismiss() {
        spinner.showing = false;
        spinner.arrowView.setImageResource(R.drawable.arrow_down);
    }
}
