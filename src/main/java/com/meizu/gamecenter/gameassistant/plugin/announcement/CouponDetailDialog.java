/*
 * Floating dialog that renders one CouponInfo each time it is attached: amount and unit, a type
 * badge, the name, a validity line and the HTML description. A coupon ending within a day gets a
 * live countdown from CouponCountDownTimer, which messages the static CouponTimerHandler to cancel
 * it at expiry. Because the timer field is static, a new countdown cancels any earlier one. Taps
 * on the root or the dialog view close it, while taps on the coupon card are absorbed.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.CouponDetailDialogBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.CouponInfo;
import com.meizu.gamecenter.gameassistant.plugin.common.base.FloatingView;
import com.meizu.gamecenter.gameassistant.plugin.util.NumberUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.TimeUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.TypefaceUtil;

public class CouponDetailDialog extends FloatingView<CouponDetailDialogBinding> {

    /**
     * Package-private so CouponCountDownTimer can read end_time on each tick.
     */
    CouponInfo coupon;
    /**
     * Shared by all instances; CouponTimerHandler cancels whatever timer this field holds.
     */
    static CountDownTimer countDownTimer;
    /**
     * Bound to the main looper, so cancel messages are handled on the main thread.
     */
    static Handler handler = new CouponTimerHandler(Looper.getMainLooper());

    public CouponDetailDialog(Context context, String gameName, CouponInfo couponInfo){
        super(context, gameName);
        coupon = couponInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_detail_dialog;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindCoupon();
    }

    private void bindCoupon() {
        binding.rootLayout.setOnClickListener(new CouponCloseListener(this));
        binding.couponDetailLayout.setOnClickListener(new CouponNoopListener(this));
        setOnClickListener(new CouponDialogClickListener(this));
        ImageView typeImage = binding.typeImage;
        TextView amountText = binding.amountText;
        TextView amountUnitText = binding.amountUnitText;
        TextView titleText = binding.titleText;
        TextView timeText = binding.timeText;
        TextView descText = binding.descText;

        Typeface tf = TypefaceUtil.getSfDinMediumTypeface();
        if(tf != null){
            amountText.setTypeface(tf);
        }

        String amount;
        // Fee type 1 is a reduction; any other value is shown as a discount.
        if(coupon.coupon_fee_info.coupon_fee_type == 1){
            //减免
            binding.couponDetailLayout.setBackgroundResource(R.drawable.coupon_reduce_bg);
            amount = NumberUtils.formatNumber(coupon.coupon_fee_info.reduce_cost);
            amountUnitText.setText(R.string.coupon_reduce_unit);
            // limit_partner picks the limited badge over the universal one.
            if(coupon.limit_partner){
                typeImage.setImageResource(R.drawable.coupon_reduce_limit);
            }else{
                typeImage.setImageResource(R.drawable.coupon_reduce_universal);
            }
        }else{
            //折扣
            binding.couponDetailLayout.setBackgroundResource(R.drawable.coupon_discount_bg);
            // discount is divided by 10, so a stored 85 is formatted from 8.5.
            amount = NumberUtils.formatNumber(coupon.coupon_fee_info.discount / 10.0);
            amountUnitText.setText(R.string.coupon_discount_unit);
            if(coupon.limit_partner){
                typeImage.setImageResource(R.drawable.coupon_discount_limit);
            }else{
                typeImage.setImageResource(R.drawable.coupon_discount_universal);
            }
        }
        amountText.setText(amount);

        titleText.setText(coupon.name);

        long now = System.currentTimeMillis();
        // The branches depend on the current time: not yet started, already ended, or still valid.
        if(coupon.begin_time > now){
            long delta = coupon.begin_time - now;
            // 8.64E7 ms is one day and the fraction is rounded up, so 1.2 days until start shows 2
            // while exactly one day shows 1.
            double d = delta * 1.0 / 8.64E7;
            long days = Math.round(Math.ceil(d));
            timeText.setText(String.format(mContext.getString(R.string.coupon_days_after_begin_tip), String.valueOf(days)));
        }else if(coupon.end_time < now){
            //已经过期
            timeText.setText(R.string.coupon_expired_tip);
        }else{
            String expiryText;
            // Under 24 hours left shows a countdown; otherwise the end date is shown.
            if(coupon.end_time - now < 24 * 3600 * 1000){
                expiryText = mContext.getString(R.string.coupon_remaining_valid_time) + TimeUtils.formatDuration(coupon.end_time - now);
                // Any running timer is cancelled first because the field is shared across dialogs.
                if(countDownTimer != null){
                    countDownTimer.cancel();
                }
                // The timer runs a fixed 24 hours at one-second ticks, which covers any remainder
                // under a day; it stops earlier through the handler at expiry.
                countDownTimer = new CouponCountDownTimer(this, 86400000L, 1000, timeText);
                countDownTimer.start();
            }else{
                expiryText = mContext.getString(R.string.coupon_remaining_valid_day) + TimeUtils.formatDate(coupon.end_time);
            }
            timeText.setText(expiryText);
        }

        descText.setText(Html.fromHtml(coupon.description));
    }
}
