/*
 * Applies a visual theme to an announcement layout. Subclasses supply colors, drawables and
 * spacing through the abstract getters, and bindAnnouncement walks the layout in a fixed order,
 * calling those getters to style the scroll view, background, title, paragraphs, both buttons and
 * the goto container. Spacing values are in dip and converted here with DisplayUtil.dip2px, except
 * the top margin, which subclasses return already in pixels. A null background color leaves a
 * button's layout background in place.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui.announcement;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.AnnouncementItem;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.MultiParagraphView;
import com.meizu.gamecenter.gameassistant.plugin.util.DisplayUtil;
import com.meizu.gamecenter.gameassistant.plugin.util.ReflectionUtil;

abstract class AnnouncementStyle {
    /**
     * Dip subtracted from the scroll view's right margin in applyScrollViewStyle.
     */
    private static final int PRIMARY_DRAWABLE_BOTTOM_OFFSET = 3;
    /**
     * Corner radius for generated button backgrounds, in pixels, since GradientDrawable takes it
     * unscaled.
     */
    private static final int SMALL_RADIUS = 180;

    protected Context context;

    AnnouncementStyle(Context context) {
        this.context = context;
    }

    /**
     * redraw button with active/inactive colors
     */
    private void applyButtonStyle(Button btn, boolean isActive) {
        // -1 marks that no background color was given, so the button's existing background is left
        // untouched.
        int bgColor = -1;
        int txtColor;
        if (isActive) {
            if (getActiveBackgroundColor() != null) {
                bgColor = Color.parseColor(getActiveBackgroundColor());
            }
            txtColor = Color.parseColor(getActiveTextColor());
        } else {
            if (getInactiveBackgroundColor() != null) {
                bgColor = Color.parseColor(getInactiveBackgroundColor());
            }
            txtColor = Color.parseColor(getInactiveTextColor());
        }

        btn.setTextColor(txtColor);
        if (bgColor != -1) {
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(SMALL_RADIUS);
            gd.setColor(bgColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                btn.setBackground(gd);
            } else {
                btn.setBackgroundDrawable(gd);
            }
        }
    }

    /**
     * Always applies the inactive colors. When visible is true it also shows the button, but false
     * never hides it, so the layout's own visibility stays.
     */
    private void applyButtonStyleWithVisibility(Button btn, boolean visible) {

        int bgColor = -1;
        int txtColor;
        if (getInactiveBackgroundColor() != null) {
            bgColor = Color.parseColor(getInactiveBackgroundColor());
        }
        txtColor = Color.parseColor(getInactiveTextColor());

        btn.setTextColor(txtColor);
        if (bgColor != -1) {
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(SMALL_RADIUS);
            gd.setColor(bgColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                btn.setBackground(gd);
            } else {
                btn.setBackgroundDrawable(gd);
            }
        }

        if (visible)
            btn.setVisibility(View.VISIBLE);
    }


    private void applyScrollViewStyle(ScrollView sv) {
        // A scrollbar drawable of 0 skips the thumb replacement entirely.
        if (getScrollbarDrawable() != 0) {
            try {
                // The thumb drawable is reached by reflection through View's private scroll cache.
                // Any failure there is only logged, and styling goes on.
                Object mScrollCacheObject = ReflectionUtil.getField(sv,"mScrollCache");
                if (mScrollCacheObject != null) {
                    Object scrollBarObject = ReflectionUtil.getField(mScrollCacheObject,"scrollBar");
                    if (scrollBarObject != null) {
                       ReflectionUtil.invokeMethod(scrollBarObject, "setVerticalThumbDrawable", new Class[] { Drawable.class},
                                new Object[] {context.getResources().getDrawable(getScrollbarDrawable())});
                    }

                }

            } catch (Exception ex) {
                Log.w("setScrollBar","Exception:" + ex.toString());
            }
        }

        // set padding for scroll view
        sv.setPadding(DisplayUtil.dip2px(context, getHorizontalPadding()), 0, DisplayUtil.dip2px(context, getRightPadding()), 0);

        // set top margin for scroll view
        LinearLayout.LayoutParams paras = (LinearLayout.LayoutParams) sv.getLayoutParams();
        // Right margin is horizontal padding minus right padding minus the offset, in dip. For the
        // default style that is 35 - 6 - 3 = 26 dip in portrait and 56 - 6 - 3 = 47 dip in
        // landscape. The cast requires the scroll view's parent to be a LinearLayout.
        paras.setMargins(0, getTopMargin(), DisplayUtil.dip2px(context, getHorizontalPadding() - getRightPadding() - PRIMARY_DRAWABLE_BOTTOM_OFFSET), 0);

    }

    private void applyGotoContainerStyle(View gotoContainer) {
        gotoContainer.setPadding(0, 0, 0, DisplayUtil.dip2px(context, getBottomPadding()));
    }

    /**
     * left padding of the scroll view in dip
     */
    protected int getHorizontalPadding() {
        return 30;
    }

    public abstract void styleTitle(TextView v);

    /**
     * Returned in pixels, since it goes to setMargins without conversion.
     */
    public abstract int getTopMargin();

    public abstract void styleBackground(View v);

    /**
     * Drawable resource id for the scrollbar thumb, or 0 for none.
     */
    public abstract int getScrollbarDrawable();

    public abstract int getRightPadding();

    public abstract String getParagraphTextColor();

    public void styleParagraphView(View contentView) {
        MultiParagraphView multiParagraphView = (MultiParagraphView) contentView.findViewById(R.id.paragraph_view);
        multiParagraphView.setTextColor(Color.parseColor(getParagraphTextColor()));

    }

    /**
     * Colors are strings that Color.parseColor accepts. Text colors are always parsed, so they may
     * not be null.
     */
    public abstract String getActiveTextColor();

    public abstract String getActiveBackgroundColor();

    public abstract String getInactiveTextColor();

    public abstract String getInactiveBackgroundColor();

    public abstract int getBottomPadding();

    /**
     * Each view looked up by id must exist in the layout, as none of the lookups are null-checked.
     */
    void bindAnnouncement(View contentView, AnnouncementItem announcement) {
        ScrollView sv = (ScrollView) contentView.findViewById(R.id.dialog_scrollview);
        applyScrollViewStyle(sv);

        // The root content view itself receives the theme background.
        View background = contentView;
        styleBackground(background);

        TextView title = (TextView) contentView.findViewById(R.id.announcement_title);
        styleTitle(title);

        styleParagraphView(contentView);

        Button closeBtn = (Button) contentView.findViewById(R.id.btn_close);
        // close btn use active colors if goto hyperlink exists
        applyButtonStyle(closeBtn, announcement.hasGotoBtn(context));


        Button gotoBtn = (Button) contentView.findViewById(R.id.btn_goto);
        // always use inactive colors
        applyButtonStyleWithVisibility(gotoBtn, announcement.hasGotoBtn(context));


        // This padding is applied whether or not the goto button is shown.
        View gotoContainer = contentView.findViewById(R.id.view_goto);
        applyGotoContainerStyle(gotoContainer);
    }

}
