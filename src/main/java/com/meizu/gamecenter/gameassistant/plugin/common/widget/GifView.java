/*
 * Plays an animated GIF decoded as a Movie, scaled down to fit the space the parent offers and
 * centered in the view. setGifResource decodes the movie and requests layout. onMeasure then works
 * out the scale and size, onLayout the centering offsets, and onDraw draws the frame for the
 * current time and schedules the next draw. The animation runs only while the view is visible and
 * not paused. Until a movie is set, the view acts as a plain ImageView.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.meizu.gamecenter.gameassistant.plugin.AppStyles;
import com.meizu.gamecenter.gameassistant.plugin.R;

import java.io.InputStream;

public class GifView extends ImageView {
    private Movie movie;
    private long startTime;
    private boolean visible = true;
    private float scale;
    private float offsetX;
    private float offsetY;
    private int scaledWidth;
    private int scaledHeight;
    private int gifResource;
    private int frameTime;
    private volatile boolean paused;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void invalidateView() {
        if (movie!=null&&visible) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Forces drawing onto a software layer. Styled attribute 0 gives the resource id (default
        // -1) and attribute 1 the paused flag. The resource is only stored here, not decoded.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        TypedArray a = context.obtainStyledAttributes(attrs,
                AppStyles.Styleable.GifView, defStyleAttr, R.style.Widget_GifView);
        int icon = a.getResourceId(0, -1);
        gifResource = icon;
        paused = a.getBoolean(1, false);
        a.recycle();
    }

    private void drawMovie(Canvas canvas) {
        movie.setTime(frameTime);
        canvas.save();
        canvas.scale(scale, scale);
        // The offsets are view pixels but the canvas is already scaled, so they are divided by
        // scale. With scale 0.5 and offsetX 20 the movie is drawn at 40, which lands on pixel 20.
        float xx = offsetX / scale;
        float yy = offsetY / scale;
        movie.draw(canvas, xx, yy);
        canvas.restore();
    }

    private void updateFrameTime() {
        long currentTime = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = currentTime;
        }
        int duration = movie.duration();
        // A zero duration becomes 1000 so the modulo never divides by zero. With duration 800 and
        // 2000 ms elapsed the frame time is 400, so the animation loops.
        duration = duration == 0 ? 1000 : duration;
        frameTime = (int) ((currentTime - startTime) % duration);
    }

    public int getGifResource() {
        return gifResource;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie != null) {
            // While running, each draw schedules the next through invalidateView, which keeps the
            // animation going. When paused, the last frame time is redrawn and nothing new is
            // scheduled.
            if (!paused) {
                updateFrameTime();
                drawMovie(canvas);
                invalidateView();
            } else {
                drawMovie(canvas);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (movie != null) {
            // Center the scaled movie inside the view
            offsetX = (getWidth() - scaledWidth) / 2.0f;
            offsetY = (getHeight() - scaledHeight) / 2.0f;
            // Visibility is refreshed here as well, since invalidateView stops the draw loop while
            // it is false.
            visible = getVisibility() == View.VISIBLE;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();
            float scaleH = 1.0f;
            float scaleW = 1.0f;
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            if (widthMode != MeasureSpec.UNSPECIFIED) {
                int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
                if (movieWidth > maximumWidth) {
                    scaleW = (float) movieWidth / (float) maximumWidth;
                }
            }
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            if (heightMode != MeasureSpec.UNSPECIFIED) {
                int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
                if (movieHeight > maximumHeight) {
                    scaleH = (float) movieHeight / (float) maximumHeight;
                }
            }
            // The larger shrink ratio wins so both sides fit, and scale never exceeds 1. A 400x200
            // movie with a 200x200 limit gives scaleW 2, scaleH 1, scale 0.5 and a size of
            // 200x100.
            scale = 1.0f / Math.max(scaleW, scaleH);
            scaledWidth = (int) (movieWidth * scale);
            scaledHeight = (int) (movieHeight * scale);
            setMeasuredDimension(scaledWidth, scaledHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Turning the screen off stops the draw loop; turning it on schedules a draw that restarts
        // it.
        visible = screenState == SCREEN_STATE_ON;
        invalidateView();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == VISIBLE;
        invalidateView();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE;
        invalidateView();
    }

    public void setGifResource(int id) {
        this.gifResource = id;
        movie = Movie.decodeStream(getResources().openRawResource(gifResource));
        // Requests layout because onMeasure sizes the view from the new movie's dimensions.
        requestLayout();
    }

    public void setGifResource(final InputStream is) {
        movie = Movie.decodeStream(is);
        invalidate();
        requestLayout();
    }
}
