/*
 * The rays are built once per size change as one Path of twelve wedges. Each onDraw draws that
 * path rotated about the centre by angle and then advances angle, so the speed of the turn follows
 * the frame rate.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Light rays behind a reward, turning slowly while the view is attached and visible.
 */
public class ShineView extends View {
    private static final int RAYS = 12;
    /** Degrees turned per drawn frame. */
    private static final float STEP = 0.5f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path rays = new Path();
    private float angle;

    public ShineView(Context context) {
        this(context, null);
    }

    public ShineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(0x66, 0xFF, 0xF1, 0xB0));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each ray is a thin wedge from the centre out to the far corner.
        float cx = w / 2f, cy = h / 2f;
        // The radius is the distance from the centre to a corner, so the wedges reach the corners
        // at every rotation; a 200 × 100 view gives about 111.8.
        float r = (float) Math.hypot(cx, cy);
        // Half of one wedge's angle is 180°/12/2 = 7.5°, so each wedge spans 15° and the wedges
        // start 30° apart.
        double half = Math.PI / RAYS / 2;
        rays.reset();
        for (int i = 0; i < RAYS; i++) {
            double a = 2 * Math.PI * i / RAYS;
            rays.moveTo(cx, cy);
            rays.lineTo(cx + r * (float) Math.cos(a - half), cy + r * (float) Math.sin(a - half));
            rays.lineTo(cx + r * (float) Math.cos(a + half), cy + r * (float) Math.sin(a + half));
            rays.close();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(angle, getWidth() / 2f, getHeight() / 2f);
        canvas.drawPath(rays, paint);
        canvas.restore();
        // At 0.5° per frame a full turn takes 720 frames, about 12 s at 60 fps; the modulo keeps
        // angle below 360.
        angle = (angle + STEP) % 360;
        // isShown is false once the view or an ancestor is hidden or detached. That ends this
        // frame loop until something else redraws the view.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
