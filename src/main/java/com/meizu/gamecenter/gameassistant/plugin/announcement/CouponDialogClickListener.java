/*
 * Click handler on the coupon dialog view itself that closes it, alongside the root layout's
 * CouponCloseListener.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class CouponDialogClickListener implements View.OnClickListener {

    final CouponDetailDialog dialog;
    CouponDialogClickListener(CouponDetailDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.close();
    }
}
