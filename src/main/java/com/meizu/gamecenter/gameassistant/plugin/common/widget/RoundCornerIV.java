/*
 * ImageView that clips its drawing to a rounded rectangle in which each of the four corners can be
 * kept round or left square. onLayout sizes one content rectangle and four quarter rectangles from
 * the view size. draw paints a white mask of the rounded rectangle, plus the quarters of square
 * corners, into an offscreen layer, then draws the image in a second layer composited with SRC_IN
 * so only masked pixels remain. The radius comes from a dimension attribute in pixels or from
 * setRectRadius in dp.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meizu.gamecenter.gameassistant.plugin.AppStyles;

public class RoundCornerIV extends ImageView {

    /**
     * In pixels; 0 makes all corners square.
     */
    private float cornerRadius = 0;

    private boolean roundBottomLeft;
    private boolean roundBottomRight;
    private boolean roundTopLeft;
    private boolean roundTopRight;

    /**
     * All five rectangles are filled in onLayout and stay empty before the first layout.
     */
    private final RectF contentRect = new RectF();
    private final RectF topRightRect = new RectF();
    private final RectF bottomRightRect = new RectF();
    private final RectF topLeftRect = new RectF();
    private final RectF bottomLeftRect = new RectF();

    private final Paint maskPaint = new Paint();
    private final Paint imagePaint = new Paint();

    public RoundCornerIV(Context context) {
        this(context, null);
    }

    public RoundCornerIV(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerIV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Index 0 is the radius, read as a pixel dimension. Indices 1 to 4 flag which corners are
        // rounded, and all default to square.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AppStyles.Styleable.RoundCornerIV, 0, 0);
        roundBottomLeft = a.getBoolean(1, false);
        roundTopLeft = a.getBoolean(2, false);
        roundBottomRight = a.getBoolean(3, false);
        roundTopRight = a.getBoolean(4, false);
        cornerRadius = a.getDimension(0, 0);

        setupPaints();
    }

    private void setupPaints() {
        imagePaint.setAntiAlias(true);
        // SRC_IN keeps source pixels only where the destination already has alpha, which is what
        // limits the image to the mask.
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        maskPaint.setAntiAlias(true);
        // Opaque white; only the alpha of the mask matters for SRC_IN.
        maskPaint.setColor(0xFFFFFFFF);
    }

    public float dipToPx(float dp) {
        Resources r = getResources();
        return dp * r.getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        // build the mask: a rounded rect, with square quarters over the corners that stay sharp
        canvas.saveLayer(contentRect, maskPaint, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, maskPaint);

        // A square corner is made by covering that corner's quarter of the view, which fills in
        // the curve drawn by drawRoundRect.
        if (!roundTopLeft) {
            canvas.drawRect(topLeftRect, maskPaint);
        }
        if (!roundBottomLeft) {
            canvas.drawRect(bottomLeftRect, maskPaint);
        }
        if (!roundTopRight) {
            canvas.drawRect(topRightRect, maskPaint);
        }
        if (!roundBottomRight) {
            canvas.drawRect(bottomRightRect, maskPaint);
        }

        // the image is drawn only where the mask is (SRC_IN)
        canvas.saveLayer(contentRect, imagePaint, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        // Paints the image, background included, into the inner layer.
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int w = getWidth();
        int h = getHeight();

        contentRect.set(0, 0, w, h);
        // The quarters split the view at its center; for a 200 by 100 view the top right quarter
        // runs from (100, 0) to (200, 50).
        topRightRect.set((float) (w * 1.0 / 2), 0, w, (float) (h * 1.0 / 2));
        bottomRightRect.set((float) (w * 1.0 / 2), (float) (h * 1.0 / 2), w, h);
        topLeftRect.set(0, 0, (float) (w * 1.0 / 2), (float) (h * 1.0 / 2));
        bottomLeftRect.set(0, (float) (h * 1.0 / 2), (float) (w * 1.0 / 2), h);
    }

    public void setRectRadius(float radius) {
        // Takes dp: 8 at a density of 3 becomes 24 px.
        cornerRadius = dipToPx(radius);

        invalidate();
    }
}
