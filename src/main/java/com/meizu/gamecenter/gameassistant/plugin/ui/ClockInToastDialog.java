/*
 * Shows a dialog that announces a coupon award. setContent stores a title and awardName and fills
 * the layout, splitting awardName into an amount in a bundled bold font and a final one-character
 * unit. show2 shows the dialog through the base class and then plays an 800 ms pop-in scale on the
 * toast layout. setContent must run before show2, because toastLayout is assigned only in
 * initWindow.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.ClockInCouponBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseDialog;

public class ClockInToastDialog extends BaseDialog<ClockInCouponBinding> {
    private View toastLayout;
    private TextView getDescView;
    private TextView descView;
    private TextView yuanView;
    private String title;
    private String awardName;

    public ClockInToastDialog(Context context, String name) {
        super(context, name);
    }

    private void playScaleAnimation(View textView) {
        // The keyframes overshoot to 1.1, dip to 0.9, then settle at 1.0 for a bounce. X and Y use
        // the same values, so the scale stays uniform.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(textView, "scaleX", 0f, 1.1f, 0.9f, 1.04f, 0.98f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(textView, "scaleY", 0f, 1.1f, 0.9f, 1.04f, 0.98f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.play(animatorX).with(animatorY);
        set.setDuration(800);
        set.start();
    }

    private void setDescTextSize(String str, TextView textView) {
        // Strings of three or more characters get 50sp, and shorter ones get 46sp.
        int textSize = str.length() > 2 ? 50 : 46;
        textView.setTextSize(textSize);
    }

    private void initWindow(Context context) {
        toastLayout = findViewById(R.id.ll_clockin_toast);
        getDescView = (TextView) findViewById(R.id.tv_get_desc);
        descView = (TextView) findViewById(R.id.tv_desc);
        yuanView = (TextView) findViewById(R.id.tv_yuan);

        getDescView.setText(title);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "SFDIN-Bold.otf");
        descView.setTypeface(typeface);

        // awardName must be non-null with at least one character, or substring throws. For
        // example, "50A" shows "50" here and "A" as the unit.
        String descStr = awardName.substring(0, awardName.length() - 1);
        setDescTextSize(descStr, descView);
        descView.setText(descStr);

        String yuanStr = awardName.substring(awardName.length() - 1, awardName.length());
        yuanView.setText(yuanStr);
    }

    @Override
    public void show2() {
        super.show2();
        playScaleAnimation(toastLayout);
    }

    public void setContent(String title, String awardName) {
        this.title = title;
        this.awardName = awardName;
        initWindow(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_clock_in;
    }
}
