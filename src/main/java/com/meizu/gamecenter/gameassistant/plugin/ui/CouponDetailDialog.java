/*
 * Shows a coupon as a two-sided card: a flip side for a coupon not yet taken, which offers a
 * collect button, and a front side with the same details once it is taken. initViews runs on
 * attach and chooses the side with coupon.isGreped(). A tap on the collect button disables it and
 * asks CouponGrabber to take the coupon. On success the flip animation starts, the coupon is
 * marked and the GrabCallback gets the position, while a failure re-enables the button and
 * forwards the code and message. Both sides are filled by bindCouponViews with the same deadline
 * and condition formatting.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.CouponCardBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.CouponItem;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseDialog;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.RoundCornerButton;
import com.meizu.gamecenter.gameassistant.plugin.logic.CouponGrabber;
import com.meizu.gamecenter.gameassistant.plugin.util.DateFormatter;
import com.meizu.gamecenter.gameassistant.plugin.util.ViewAnimationHelper;

public class CouponDetailDialog extends BaseDialog<CouponCardBinding> implements View.OnClickListener {
    /**
     * Passed as the last argument of every grabCoupon request made by this dialog.
     */
    private final String pageTag = "coupon_detail_view";
    private CouponItem coupon;
    private CouponGrabber.GrabCallback redeemListener;
    private CouponGrabber couponLogic;
    private int position;
    /**
     * Plays both the entry scale animation and the flip between the card's sides.
     */
    private ViewAnimationHelper swipeAnimator = new ViewAnimationHelper();

    public CouponDetailDialog(Context context, String name, CouponItem couponItem, int position, CouponGrabber.GrabCallback grabCallback) {
        super(context, name);
        this.coupon = couponItem;
        this.redeemListener = grabCallback;
        this.position = position;
    }

    /**
     * The prefix part gets a medium sans-serif face and everything after it gets the condition
     * color. With a 5-character prefix in a 12-character text, characters 0 to 4 become medium and
     * 5 to 11 become colored. The text is assumed to begin with the prefix, as bindCouponViews
     * builds it.
     */
    private SpannableString buildHighlight(String text, String prefix) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.game_coupon_condition_color)), prefix.length(), text.length(), 33);
        spannableString.setSpan(new TypefaceSpan("sans-serif-medium"), 0, prefix.length(), 33);
        return spannableString;
    }

    private void updateRoundButton(RoundCornerButton roundCornerButton, CouponItem couponItem) {
        // Only grantType 2 together with collect 0 shows the collect button. Every other
        // combination hides it and resets the scroll view's bottom margin.
        if (couponItem.grantType == 2 && couponItem.collect == 0) {
            setRoundButtonCollect(roundCornerButton);
        } else {
            setRoundButtonGone(roundCornerButton);
        }
    }

    /**
     * grantType 2 returns the obtain_directly string. grantType 1 with events returns their values
     * joined by commas, so ["A", "B"] gives "A,B". Every other case returns null, which makes
     * bindCouponViews hide the condition line.
     */
    private String describeEvents(CouponItem couponItem) {
        if (couponItem.grantType == 2) {
            return this.context.getString(R.string.obtain_directly);
        }
        if (couponItem.grantType != 1 || couponItem.events == null || couponItem.events.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < couponItem.events.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(couponItem.events.get(i).value);
        }
        return sb.toString();
    }

    private void initViews() {
        // The card starts on the flip side, and showCouponContent later swaps the two
        // visibilities.
        this.binding.frontLayout.setVisibility(View.INVISIBLE);
        this.binding.flipLayout.setVisibility(View.VISIBLE);
        this.binding.closeImage.setOnClickListener(this);
        // Swallow clicks on the card so they don't reach the views behind it.
        this.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // A coupon that has not been taken fills the flip side and its button, while a coupon
        // already taken goes straight to the front side.
        if (!this.coupon.isGreped()) {
            bindCoupon(this.coupon);
        } else {
            showCouponContent();
        }
    }

    private void startSwipeAnimation() {
        // The listener fires on every frame, so once the value passes -90 showCouponContent
        // repeats each frame. It only sets visibility, margins and text, so the repeats leave the
        // same result.
        this.swipeAnimator.playFlipAnimation(this.binding.flipLayout, this.binding.frontLayout, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Show the content side once the card has turned past halfway.
                if (((Float) valueAnimator.getAnimatedValue()).floatValue() < -90.0f) {
                    CouponDetailDialog.this.showCouponContent();
                }
            }
        });
    }

    /**
     * The front side always hides its own button, so a coupon shown there can never be collected
     * again from this dialog.
     */
    private void showCouponContent() {
        this.binding.flipLayout.setVisibility(View.GONE);
        setRoundButtonGone(this.binding.btnCoupon);
        bindCouponViews(this.coupon, this.binding.descText, this.binding.titleText, this.binding.deadlineText, this.binding.tipsText);
        this.binding.frontLayout.setVisibility(View.VISIBLE);
    }

    private void redeemCoupon() {
        // Created on first use and reused for later attempts.
        if (this.couponLogic == null) {
            this.couponLogic = new CouponGrabber();
        }
        this.couponLogic.grabCoupon(this.coupon, this.name, new ResultCallback<String>() {
            @Override
            public void onError(int code, String message) {
                ((CouponCardBinding) CouponDetailDialog.this.binding).btnCouponFlip.setEnabled(true);
                if (CouponDetailDialog.this.redeemListener != null) {
                    CouponDetailDialog.this.redeemListener.onGrabFail(code, message);
                }
            }

            @Override
            public void onSuccess(String result) {
                ((CouponCardBinding) CouponDetailDialog.this.binding).btnCouponFlip.setEnabled(true);
                // This starts the flip, then marks the coupon, and only then reports the position
                // given to the constructor.
                CouponDetailDialog.this.applyNightMode();
                CouponDetailDialog.this.coupon.setGrepSuccess();
                if (CouponDetailDialog.this.redeemListener != null) {
                    CouponDetailDialog.this.redeemListener.onGrabSuccess(CouponDetailDialog.this.position);
                }
            }
        }, this.pageTag);
    }

    private void setRoundButtonCollect(RoundCornerButton roundCornerButton) {
        roundCornerButton.setBackground(ContextCompat.getColor(this.context, R.color.mz_theme_color_tomato));
        roundCornerButton.setText(this.context.getString(R.string.obtain));
        roundCornerButton.setEnabled(true);
        roundCornerButton.setVisibility(View.VISIBLE);
    }

    private void setRoundButtonGone(RoundCornerButton roundCornerButton) {
        roundCornerButton.setVisibility(View.GONE);
        // The margin goes to scrollView when the button is btnCoupon and to scrollViewFlip for any
        // other button. The cast requires the scroll view's parent to be a LinearLayout.
        int dimension = (int) this.context.getResources().getDimension(R.dimen.popup_coupon_content_bottom_margin);
        ((LinearLayout.LayoutParams) (roundCornerButton == this.binding.btnCoupon ? this.binding.scrollView : this.binding.scrollViewFlip).getLayoutParams()).bottomMargin = dimension;
    }

    @Override
    public void playShowAnimation() {
        // This uses the same isGreped test as initViews, so the entry scale plays on whichever
        // side is visible.
        if (!this.coupon.isGreped()) {
            this.swipeAnimator.playScaleAnimation(this.binding.flipLayout);
        } else {
            this.swipeAnimator.playScaleAnimation(this.binding.frontLayout);
        }
    }

    /**
     * Replaces the held coupon and refills the flip side. Its button clicks are routed to this
     * dialog's onClick.
     */
    public void bindCoupon(CouponItem couponItem) {
        this.coupon = couponItem;
        bindCouponViews(couponItem, this.binding.descFlipText, this.binding.titleFlipText, this.binding.deadlineFlipText, this.binding.tipsFlipText);
        updateRoundButton(this.binding.btnCouponFlip, couponItem);
        this.binding.btnCouponFlip.setOnClickListener(this);
    }

    public void bindCouponViews(CouponItem couponItem, TextView descView, TextView titleView, TextView deadlineView, TextView conditionView) {
        descView.setText(couponItem.desc);
        titleView.setText(couponItem.name);
        // endTime is multiplied by 1000 before formatting, so a value of 1 reaches formatDate as
        // 1000.
        String deadline = String.format(this.context.getString(R.string.coupon_deadline), DateFormatter.formatDate(couponItem.endTime * 1000L));
        // The line is shown only when the formatted deadline is longer than the default string.
        // Otherwise it is made INVISIBLE, which keeps its space in the layout.
        if (deadline.length() > this.context.getString(R.string.coupon_deadline_default).length()) {
            deadlineView.setText(buildHighlight(deadline, this.context.getString(R.string.coupon_deadline_default)));
        } else {
            deadlineView.setVisibility(View.INVISIBLE);
        }
        // String.format renders a null argument as "null", so the null check below is needed to
        // hide the line instead of showing that text.
        String condition = String.format(this.context.getString(R.string.coupon_condition), describeEvents(couponItem));
        if (describeEvents(couponItem) != null && condition.length() > this.context.getString(R.string.coupon_condition_default).length()) {
            conditionView.setText(buildHighlight(condition, this.context.getString(R.string.coupon_condition_default)));
        } else {
            conditionView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only starts the flip animation, and is called after a successful grab.
     */
    public void applyNightMode() {
        startSwipeAnimation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_coupon_detail;
    }

    @Override
    protected void onAttachedToWindow() {
        // The views are set up on attach, after the base class has been given its layout.
        super.onAttachedToWindow();
        initViews();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Taps on views other than the two known ids are ignored. img_close closes the dialog.
        // btn_flip disables the button before the request so that repeated taps cannot start a
        // second request while one is pending.
        if (id != R.id.btn_flip) {
            if (id != R.id.img_close) {
                return;
            }
            close();
            return;
        }
        this.binding.btnCouponFlip.setEnabled(false);
        redeemCoupon();
    }
}
