/*
 * Shows a persistent tip line that temporarily gives way to a notice line. showNotice picks the
 * notice colour, marks any pending notice as cancelled and posts a new NoticeShowRunnable. When
 * that runnable runs, it sets the text, animates the notice in and the tip out, then reverses both
 * animations 3000 ms later unless it has been cancelled by then. When the notice's exit animation
 * ends, the notice text is cleared. The handler is created on the constructing thread, so calls
 * are expected on that thread.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.AppStyles;
import com.meizu.gamecenter.gameassistant.plugin.R;

public class TipNoticeTextView extends FrameLayout {
    private TextView noticeText;
    private TextView tipText;

    private Animation noticeEnterAnim;
    private Animation noticeExitAnim;
    private Animation tipEnterAnim;
    private Animation tipExitAnim;

    /**
     * A plain Handler() binds to the looper of the thread that builds the view.
     */
    private Handler handler;
    /**
     * Holds the most recent notice, so the next showNotice can cancel its pending reversal.
     */
    private NoticeShowRunnable noticeRunnable;

    public TipNoticeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipNoticeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(final Context context, AttributeSet attrs, int defStyle) {
        this.handler = new Handler();
        // Index 0 of the styleable supplies the initial notice and index 1 the initial tip.
        TypedArray a = context.obtainStyledAttributes(attrs, AppStyles.Styleable.TipNoticeTextView, defStyle, 0);
        String initialTip = a.getString(1);
        String initialNotice = a.getString(0);
        // The TypedArray must be recycled after its values are read.
        a.recycle();


        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated children directly to this FrameLayout.
        inflater.inflate(R.layout.tip_notice_text, this);

        this.noticeText = (TextView) findViewById(R.id.notice);
        this.noticeText.setText(initialNotice);
        this.tipText = (TextView) findViewById(R.id.tip);
        this.tipText.setText(initialTip);
        this.noticeEnterAnim = AnimationUtils.loadAnimation(context, R.anim.show_notice_notice_enter);
        this.noticeExitAnim = AnimationUtils.loadAnimation(context, R.anim.show_notice_notice_exit);
        this.tipEnterAnim = AnimationUtils.loadAnimation(context, R.anim.show_notice_tip_enter);
        this.tipExitAnim = AnimationUtils.loadAnimation(context, R.anim.show_notice_tip_exit);

        // fillAfter keeps each animation's end state, so a view that has animated out stays hidden
        // until the next animation.
        this.noticeEnterAnim.setFillAfter(true);
        this.noticeExitAnim.setFillAfter(true);
        this.tipEnterAnim.setFillAfter(true);
        this.tipExitAnim.setFillAfter(true);

        this.noticeExitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the text only after the exit finishes keeps the old notice visible
                // while it fades out.
                TipNoticeTextView.this.noticeText.setText("");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    // 显示通知，新的通知会覆盖尚未结束的旧通知
    public void showNotice(String text, boolean error) {
        if (error) {
            noticeText.setTextColor(getResources().getColor(R.color.tip_text_color_error));
        } else {
            noticeText.setTextColor(getResources().getColor(R.color.theme_color));
        }
        // Cancelling only stops the old notice's delayed reversal. For example, if notice A is
        // shown at 0 s and notice B at 1 s, A's callback at 3 s returns early, and B reverses at 4
        // s.
        if (noticeRunnable != null) {
            noticeRunnable.cancelled = true;
        }
        noticeRunnable = new NoticeShowRunnable();
        noticeRunnable.text = text;

        // Posting instead of running directly lets the text swap and the animations start on a
        // later message-loop pass.
        handler.post(noticeRunnable);
    }

    /**
     * Shows the text as a temporary notice, exactly as showNotice does.
     */
    public void showTip(String text, boolean error) {
        showNotice(text, error);
    }

    public void setNoticeTextSize(float textSize) {
        noticeText.setTextSize(textSize);
    }

    public void setTip(String text) {
        this.tipText.setText(text);
    }

    private class NoticeShowRunnable implements Runnable {
        /**
         * Read only by the delayed callback. Once set to true, the reversal for this notice is
         * skipped.
         */
        public boolean cancelled = false;
        public String text = "";

        @Override
        public void run() {
            noticeText.setText(text);
            noticeText.startAnimation(noticeEnterAnim);
            tipText.startAnimation(tipExitAnim);

            // This resolves to the view's own postDelayed rather than the handler field.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A newer notice has taken over, so its own callback will do the reversal
                    // instead.
                    if (cancelled) {
                        return;
                    }
                    noticeText.startAnimation(noticeExitAnim);
                    tipText.startAnimation(tipEnterAnim);
                }
            }, 3000);
        }
    }
}
