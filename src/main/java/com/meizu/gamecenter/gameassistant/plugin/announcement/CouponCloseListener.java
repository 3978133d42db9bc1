/*
 * Click handler on the coupon dialog's root layout that closes the dialog.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class CouponCloseListener implements View.OnClickListener {

    final CouponDetailDialog dialog;

    CouponCloseListener(CouponDetailDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.close();
    }
}
