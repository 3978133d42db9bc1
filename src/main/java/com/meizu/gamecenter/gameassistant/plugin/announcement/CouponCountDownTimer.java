/*
 * Countdown that rewrites a coupon dialog's remaining-validity text on every tick from the
 * coupon's end_time. Once less than a second is left, it asks the dialog's handler to cancel the
 * timer and shows the expired text.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.os.CountDownTimer;
import android.os.Message;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.util.TimeUtils;

class CouponCountDownTimer extends CountDownTimer {

    final CouponDetailDialog dialog;
    final TextView expiryText;

    CouponCountDownTimer(CouponDetailDialog dialog, long millisInFuture, long countDownInterval, TextView expiredView){
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
        this.expiryText = expiredView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long now = System.currentTimeMillis();
        // The text comes from the wall clock, not millisUntilFinished, so it follows end_time even
        // though the timer runs a fixed 24 hours.
        String expiredText = dialog.mContext.getString(R.string.coupon_remaining_valid_time) + TimeUtils.formatDuration(dialog.coupon.end_time - now);
        expiryText.setText(expiredText);
        // Integer division is 0 for any gap from -999 to 999 ms, so 1500 ms left keeps counting
        // while 400 ms triggers expiry.
        if((dialog.coupon.end_time - now) / 1000 == 0){
            Message msg = dialog.handler.obtainMessage();
            dialog.handler.sendMessage(msg);
            expiryText.setText(R.string.coupon_expired_tip);
        }
    }

    @Override
    public void onFinish() {

    }
}
