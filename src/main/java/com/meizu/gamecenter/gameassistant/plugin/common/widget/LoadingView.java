/*
 * Draws a circular loading indicator: a full ring track with an arc whose start and sweep angles
 * an ObjectAnimator drives through setStartAngle and setSweepAngle, each of which invalidates so
 * that onDraw repaints. When a gradient color is set, drawBar instead paints a full ring with a
 * sweep gradient that turns 5 degrees on each draw. setVisibility and the two visibility callbacks
 * start the animator when the view shows and cancel it when it hides. Radius and stroke width set
 * both the arc bounds and the measured size.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.Styleables;

@SuppressLint("NewApi")
public class LoadingView extends View {

    private float radius;
    private float strokeWidth;
    private Paint fillPaint = null;
    private Paint barPaint = null;
    private Paint trackPaint = null;
    private float sweepAngle;
    private float startAngle;
    private Context context = null;
    private Animator animator = null;
    private final long duration = 1760L;
    private float centerX;
    private float centerY;
    private RectF bounds = null;
    private int offset = 0;
    /**
     * Value 1 selects arc drawing and visibility-driven animation; any other value falls back to
     * View.onDraw, and startAnimation resets it to 1.
     */
    private int mode = 1;

    private float rotation;
    private int defaultColor;
    private int barBackgroundColor;//bar的背景色
    private int barColor;//bar的前景色
    private int gradientColor;
    private Shader sweepShader;//渐变shader。


    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setTextAlign(Align.CENTER);
        fillPaint.setTextSize(36.0f);

        defaultColor = this.context.getResources().getColor(R.color.mz_theme_color_tomato);

        // The styleable indexes 0 to 4 and 8 give radius, stroke width, track color, bar color,
        // gradient color and mode, defaulting to 30, 4.5, the resource color, the resource color,
        // 0 and 1.
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleables.StyleableAttrs.LoadingView, defStyle, 0);
        radius = attributes.getDimension(0, 30.0f);
        strokeWidth = attributes.getDimension(1, 4.5f);
        barBackgroundColor = attributes.getColor(2, defaultColor);
        barColor = attributes.getColor(3, defaultColor);
        // A gradient color of 0 makes drawBar take the plain track-plus-arc path.
        gradientColor = attributes.getColor(4, 0);
        mode = attributes.getInt(8, 1);
        attributes.recycle();

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setAntiAlias(true);
        barPaint.setColor(barColor);
        barPaint.setStyle(Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(barBackgroundColor);
        trackPaint.setStyle(Style.STROKE);
        barPaint.setStrokeWidth(strokeWidth - offset);
        trackPaint.setStrokeWidth(strokeWidth - offset);
        updateBounds();
    }

    /**
     * Replaces the attribute values after the main constructor has run, so the stroke widths and
     * bounds are computed again; the values are used as given, with no unit conversion.
     */
    public LoadingView(Context context, float radiusDp, float strokeWidthDp) {
        this(context, null);
        this.radius = radiusDp;
        this.strokeWidth = strokeWidthDp;
        barPaint.setStrokeWidth(strokeWidth - offset);
        trackPaint.setStrokeWidth(strokeWidth - offset);
        updateBounds();
    }

    private void updateBounds() {
        // With radius 30, stroke 4.5, offset 0 and zero position and padding, the center is (34.5,
        // 34.5) and the bounds run from 2.25 to 66.75, so the stroke, centered on that edge, fills
        // 0 to 69.
        centerX = getX() + getPaddingLeft() + radius + offset * 2 + strokeWidth;
        centerY = getY() + getPaddingTop() + radius + offset * 2 + strokeWidth;
        bounds = new RectF();
        bounds.left = centerX - radius - offset / 2 - strokeWidth / 2;
        bounds.top = centerY - radius - offset / 2 - strokeWidth / 2;
        bounds.right = centerX + radius + offset / 2 + strokeWidth / 2;
        bounds.bottom = centerY + radius + offset / 2 + strokeWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centers the ring's box of side 2 × (radius + stroke) in the view: a width of 100 with
        // radius 30 and stroke 4.5 shifts by 50 − 34.5 = 15.5.
        canvas.translate(getWidth() / 2 - radius - strokeWidth, getHeight() / 2 - radius - strokeWidth);
        if (barColor == barBackgroundColor) {
            // When track and bar share a color, the track drops to alpha 26 of 255 so that the
            // moving arc stays visible against it.
            trackPaint.setAlpha(26);
        }
        if (mode == 1) {
            drawBar(canvas);
        } else {
            super.onDraw(canvas);
        }
    }

    private void drawBar(Canvas canvas) {
        if (gradientColor == 0) {
            // The track is a full circle starting at the top, and the arc is drawn over it.
            canvas.drawArc(this.bounds, -90.0f, 360.0f, false, trackPaint);
            canvas.drawArc(this.bounds, startAngle, sweepAngle, false, barPaint);
        } else {
            if (sweepShader == null) {
                // The shader is built once, centred on the ring, at the first draw.
                sweepShader = new SweepGradient(centerX, centerY, 0, gradientColor);
                barPaint.setShader(sweepShader);
            }
            // Advances 5 degrees on each onDraw call, so the spin speed follows the redraw rate.
            rotation += 5;
            canvas.save();
            canvas.rotate(rotation, centerX, centerY);

            canvas.drawArc(this.bounds, 0, 360.0f, false, barPaint);
            canvas.restore();
        }
    }

    private void startAnimation() {
        // Prevents a second animator from starting while one is already running.
        if ((this.animator == null) || (!this.animator.isRunning())) {
            mode = 1;
            this.animator = createAnimator();
            this.animator.start();
        }
    }

    private Animator createAnimator() {
        // The start angle runs −90 → 330 → 630, 720 degrees per cycle, and 630 matches −90 modulo
        // 360, so each repeat joins seamlessly. The sweep runs 0 → −120 → 0 and grows backwards
        // from the start; at a quarter cycle, start is 120 and sweep is −60.
        PropertyValuesHolder startAngleHV = PropertyValuesHolder.ofKeyframe("startAngle", new Keyframe[]{
                Keyframe.ofFloat(0.0F, -90.0F), Keyframe.ofFloat(0.5F, 330.0F), Keyframe.ofFloat(1.0F, 630.0F)});
        PropertyValuesHolder sweepAngleHV = PropertyValuesHolder.ofFloat("sweepAngle", new float[]{0.0F, -120.0F, 0.0F});
        // ObjectAnimator finds setStartAngle and setSweepAngle by these property names, so
        // renaming those setters stops the animation.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{startAngleHV, sweepAngleHV});
        animator.setDuration(1760L);
        animator.setInterpolator(new LinearInterpolator());
        // −1 repeats the animation without end until cancel is called.
        animator.setRepeatCount(-1);
        return animator;
    }

    /**
     * The animator is cancelled and discarded rather than paused, so showing the view again
     * restarts from the first keyframe.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            if (INVISIBLE == visibility || GONE == visibility) {
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                }
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (1 == mode) {
            if (visibility != VISIBLE) {
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                }
            } else {
                if (this.isShown()) {
                    startAnimation();
                }
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (1 == mode) {
            if (visibility != VISIBLE) {
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                }
            } else {
                if (this.isShown()) {
                    startAnimation();
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Radius 30 and stroke 4.5 give 2 × 35.5 = 71 pixels, plus padding; resolveSizeAndState
        // then fits this to the parent's constraints.
        int side = (int) (2.0F * (radius + strokeWidth + 1.0f));
        int w = side + (getPaddingLeft() + getPaddingRight());
        int h = side + (getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSizeAndState(w, widthMeasureSpec, 0), resolveSizeAndState(h, heightMeasureSpec, 0));
    }

    /**
     * Skips the update when the color is unchanged; postInvalidate lets this be called from a
     * thread other than the UI thread.
     */
    public void setBarColor(int color) {
        if (barPaint != null) {
            if (barPaint.getColor() != color) {
                barPaint.setColor(color);
                this.barColor = color;
                postInvalidate();
            }
        }
    }

    public void setBarBackgroundColor(int color) {
        if (trackPaint != null) {
            if (trackPaint.getColor() != color) {
                // setColor also resets the paint's alpha to the color's alpha, and onDraw dims the
                // track again only when both colors match.
                trackPaint.setColor(color);
                this.barBackgroundColor = color;
                postInvalidate();
            }
        }
    }

    public float getSweepAngle() {
        return this.sweepAngle;
    }

    /**
     * Called by the animator on each frame; the invalidate call triggers the next onDraw.
     */
    public void setSweepAngle(float angle) {
        this.sweepAngle = angle;
        this.invalidate();
    }

    public float getStartAngle() {
        return this.startAngle;
    }

    public void setStartAngle(float angle) {
        this.startAngle = angle;
        this.invalidate();
    }

}
