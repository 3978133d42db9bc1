/*
 * setChecked decides whether the thumb jumps or slides. A slide is a 200 ms ValueAnimator running
 * from the current thumbPosition to the target, with updates going to SwitchThumbUpdateListener.
 * onDraw paints the track and thumb from that one float, and the track turns from the hint colour
 * to the theme colour once the thumb passes the middle.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.meizu.gamecenter.gameassistant.plugin.R;

/**
 * On/off switch drawn as a rounded track with a round thumb. The thumb position runs from 0 (off,
 * left) to 1 (on, right) and slides when the checked state changes on a laid-out switch.
 */
public class Switch extends CompoundButton {
    private float thumbPosition;
    private ValueAnimator thumbAnimator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * Makes the switch clickable and puts the thumb where the checked state says.
     */
    public void setup() {
        setClickable(true);
        setThumbPosition(isChecked() ? 1f : 0f);
    }

    @Override
    public void setChecked(boolean checked) {
        // Read before super.setChecked changes isChecked(), so that setting the same value again
        // jumps instead of animating.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // Also runs from CompoundButton's constructor, before this class's fields are set.
        if (thumbAnimator != null) {
            thumbAnimator.cancel();
        }
        float target = checked ? 1f : 0f;
        // An unchanged state, or a switch not laid out yet (width 0, as during construction),
        // places the thumb at once. Otherwise the slide starts from thumbPosition, so a reversal
        // mid-slide continues from where the thumb is.
        if (!changed || getWidth() == 0) {
            setThumbPosition(target);
            return;
        }
        thumbAnimator = ValueAnimator.ofFloat(thumbPosition, target);
        thumbAnimator.setDuration(200);
        thumbAnimator.addUpdateListener(new SwitchThumbUpdateListener(this));
        thumbAnimator.start();
    }

    public void setThumbPosition(float position) {
        thumbPosition = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 48 × 28 dp, fitted to the parent's specs by resolveSize; at density
        // 3 it asks for 144 × 84 px.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = height / 2;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(getResources().getColor(thumbPosition > 0.5f ? R.color.theme_color : R.color.hint_color));
        // This must come after setColor, which also sets alpha. The halving dims only the track,
        // because setting white below resets alpha to 255.
        paint.setAlpha(isEnabled() ? 255 : 128);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The centre runs from one radius inside the left end to one radius inside the right. For
        // a 144 × 84 track the radius is 42, so cx goes from 42 at 0 to 102 at 1, and the thumb
        // radius is 33.6.
        float cx = track.left + radius + (width - 2 * radius) * thumbPosition;
        canvas.drawCircle(cx, track.centerY(), radius * 0.8f, paint);
    }
}
