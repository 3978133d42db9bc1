/*
 * Closes the given BindPhoneView when the title bar's back control is clicked, holding only that
 * view.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class BindPhoneBackClickListener implements View.OnClickListener {
    final BindPhoneView bindPhoneView;

    BindPhoneBackClickListener(BindPhoneView bindPhoneView) {
        this.bindPhoneView = bindPhoneView;
    }

    @Override
    public void onClick(View view) {
        bindPhoneView.close();
    }
}
