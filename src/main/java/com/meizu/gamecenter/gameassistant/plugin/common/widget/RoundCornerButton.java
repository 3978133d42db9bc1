/*
 * Button whose background is a solid GradientDrawable with a 180 px corner radius, colored from a
 * styled attribute or by setBackground(int).
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import com.meizu.gamecenter.gameassistant.plugin.AppStyles;

public class RoundCornerButton extends Button {

    private int backgroundColor;


    public RoundCornerButton(Context context) {
        this(context, null);
    }

    public RoundCornerButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, AppStyles.Styleable.RoundCornerBorderButton1);
        // Attribute index 0; a missing color gives 0, which is fully transparent.
        backgroundColor = a.getColor(0, 0);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        GradientDrawable drawable = new GradientDrawable();
        // For any button up to 360 px tall this radius is at least half the height, so the short
        // ends are fully round.
        drawable.setCornerRadius(180f);
        drawable.setColor(backgroundColor);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }

    /**
     * Overloads View.setBackground and builds a new drawable on each call. Before API 16 it falls
     * back to the deprecated setBackgroundDrawable.
     */
    public void setBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(180f);
        drawable.setColor(color);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }

}
