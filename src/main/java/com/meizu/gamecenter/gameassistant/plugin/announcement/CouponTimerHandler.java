/*
 * Handler on the main looper that cancels the shared CouponDetailDialog countdown for any message,
 * ignoring its content; CouponCountDownTimer sends one at expiry.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// Stops the coupon countdown once the coupon has expired.
final class CouponTimerHandler extends Handler{

    CouponTimerHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(CouponDetailDialog.countDownTimer != null){
            CouponDetailDialog.countDownTimer.cancel();
        }
    }
}
