/*
 * Click handler for the coupon card that does nothing; it makes the card clickable, so taps on it
 * do not close the dialog.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class CouponNoopListener implements View.OnClickListener {

    final CouponDetailDialog dialog;

    CouponNoopListener(CouponDetailDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

    }
}
