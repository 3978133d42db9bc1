/*
 * Click listener that closes the coupon list page it was given when the view is tapped.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

class CouponBackListener implements View.OnClickListener {
    final CouponListView page;

    CouponBackListener(CouponListView page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.close();
    }
}
