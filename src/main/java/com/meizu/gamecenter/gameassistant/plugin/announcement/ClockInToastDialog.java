/*
 * Floating popup that shows a received coupon: a title, a large amount in a bundled font and a
 * one-character unit. When shown, it scales in with a bounce. ClockInView calls setContent, then
 * show, and hides the popup later through ShowToastRunnable.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.DialogClockInBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.base.FloatingView;

public class ClockInToastDialog extends FloatingView<DialogClockInBinding>{

    private TextView titleText;
    private TextView amountText;
    private TextView unitText;
    private View toastLayout;
    private String title2;
    private String amount;

    public ClockInToastDialog(Context context, String gameName){
        super(context, gameName);
    }

    /**
     * Stores the texts and binds them at once. It must run before show, because show animates the
     * layout found here.
     */
    public void setContent(String title, String amount){
        this.title2 = title;
        this.amount = amount;
        initWindow(mContext);
    }

    private void initWindow(Context context) {
        toastLayout = findViewById(R.id.ll_clockin_toast);
        titleText = (TextView) findViewById(R.id.tv_get_desc);
        amountText = (TextView) findViewById(R.id.tv_desc);
        unitText = (TextView) findViewById(R.id.tv_yuan);

        titleText.setText(title2);

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "SFDIN-Bold.otf");
        amountText.setTypeface(tf);

        // the last character of the amount is its unit
        String number = amount.substring(0, amount.length()-1);
        // For an amount "12X", the number is "12" and the unit "X"; an empty amount makes
        // substring throw.
        applyAmountSize(number, amountText);
        amountText.setText(number);
        String sign = amount.substring(amount.length()-1, amount.length());
        unitText.setText(sign);
    }

    private void applyAmountSize(String number, TextView amount){
        // Numbers longer than two characters get 50 instead of 46, so "100" gets 50 while "5" or
        // "20" get 46; the one-argument setTextSize uses sp units.
        int size = number.length() > 2 ? 50 : 46;
        amount.setTextSize(size);
    }

    private void playScaleAnimation(View toastLayout) {
        // Both axes share the same keyframes: from zero up to 1.1, down to 0.9, then 1.04 and 0.98
        // before settling at 1, so the popup bounces in.
        ObjectAnimator animX = ObjectAnimator.ofFloat(toastLayout, "scaleX", 0f, 1.1f, 0.9f, 1.04f, 0.98f, 1f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(toastLayout, "scaleY", 0f, 1.1f, 0.9f, 1.04f, 0.98f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animX).with(animY);
        // The 800 ms are spread over all five keyframe intervals of each animator.
        animSet.setDuration(800);
        animSet.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_clock_in;
    }

    @Override
    public void show() {
        super.show();
        // The animation starts after super.show, once the popup is on screen; toastLayout is null
        // if setContent was never called.
        playScaleAnimation(toastLayout);
    }
}
