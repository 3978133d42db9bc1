/*
 * Styles an announcement dialog through a fixed sequence of steps, with subclasses supplying
 * colors, drawables and spacing through the abstract getters. bindAnnouncement finds each child
 * view by id under the root and passes it to one step. Colors are hex strings parsed by
 * Color.parseColor, so a malformed string throws; text colors must be non-null, while background
 * colors may be null. Spacing getters are in dip except getTopMargin, which is used as pixels.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement.theme;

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
import com.meizu.gamecenter.gameassistant.plugin.util.DensityUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.Reflect;

abstract class AnnouncementTheme {
    protected Context context;

    AnnouncementTheme(Context context) {
        this.context = context;
    }

    /**
     * Each looked-up view must exist in the layout, as no step checks for null.
     */
    void bindAnnouncement(View rootView, AnnouncementItem announcementItem) {
        applyScrollBarStyle((ScrollView) rootView.findViewById(R.id.dialog_scrollview));
        applyBackground(rootView);
        applyTitleStyle((TextView) rootView.findViewById(R.id.announcement_title));
        applyParagraphStyle(rootView);
        applyButtonStyle((Button) rootView.findViewById(R.id.btn_close), announcementItem.hasGotoBtn(context));
        applyButtonStyleWithVisibility((Button) rootView.findViewById(R.id.btn_goto), announcementItem.hasGotoBtn(context));
        applyGotoPadding(rootView.findViewById(R.id.view_goto));
    }

    public void applyParagraphStyle(View rootView) {
        ((MultiParagraphView) rootView.findViewById(R.id.paragraph_view)).setTextColor(Color.parseColor(getParagraphTextColor()));
    }

    /**
     * Styles the close button: when the goto button is shown it takes the goto colors, otherwise
     * the close colors. A null background becomes Color.WHITE, and white means keep the layout's
     * background, so an explicit white is ignored too.
     */
    private void applyButtonStyle(Button button, boolean showGotoBtn) {
        int backgroundColor;
        if (showGotoBtn) {
            backgroundColor = getGotoBackgroundColor() != null
                    ? Color.parseColor(getGotoBackgroundColor()) : Color.WHITE;
            button.setTextColor(Color.parseColor(getGotoTextColor()));
        } else {
            backgroundColor = getCloseBackgroundColor() != null
                    ? Color.parseColor(getCloseBackgroundColor()) : Color.WHITE;
            button.setTextColor(Color.parseColor(getCloseTextColor()));
        }
        if (backgroundColor != Color.WHITE) {
            GradientDrawable mBackgrounddrawable = new GradientDrawable();
            mBackgrounddrawable.setCornerRadius(180f);
            mBackgrounddrawable.setColor(backgroundColor);
            // setBackground exists only from API 16; older releases need setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                button.setBackground(mBackgrounddrawable);
            } else {
                button.setBackgroundDrawable(mBackgrounddrawable);
            }
        }
    }

    /**
     * Styles the goto button with the close colors. It only ever makes the button visible, so with
     * showGotoBtn false the button keeps its layout visibility.
     */
    private void applyButtonStyleWithVisibility(Button button, boolean showGotoBtn) {
        int backgroundColor;
        backgroundColor = getCloseBackgroundColor() != null
                ? Color.parseColor(getCloseBackgroundColor()) : Color.WHITE;
        button.setTextColor(Color.parseColor(getCloseTextColor()));

        if (backgroundColor != Color.WHITE) {
            GradientDrawable mBackgrounddrawable = new GradientDrawable();
            mBackgrounddrawable.setCornerRadius(180f);
            mBackgrounddrawable.setColor(backgroundColor);
            if (Build.VERSION.SDK_INT >= 16) {
                button.setBackground(mBackgrounddrawable);
            } else {
                button.setBackgroundDrawable(mBackgrounddrawable);
            }
        }
        if (showGotoBtn) {
            button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The thumb is swapped by reflection on ScrollView's private scroll cache; failures are only
     * logged, and the padding and margins are still set.
     */
    private void applyScrollBarStyle(ScrollView scrollView) {
        if (getScrollBarRes() != 0) {
            try {
                //通过反射设置滚动条风格
                Object mScrollCache = Reflect.getFieldValue(scrollView, "mScrollCache");
                if (mScrollCache != null) {
                    Object mScrollBar = Reflect.getFieldValue(mScrollCache, "scrollBar");
                    if (mScrollBar != null) {
                        Reflect.invokeMethod(mScrollBar, "setVerticalThumbDrawable", new Class[]{Drawable.class},
                                new Object[]{context.getResources().getDrawable(getScrollBarRes())});
                    }
                }
            } catch (Exception e) {
                Log.w("setScrollBar", "Exception:" + e.toString());
            }
        }
        // Default portrait example: content 35 and end 6 give 35 dip left and 6 dip right padding,
        // and a right margin of 35 - 6 - 3 = 26 dip. The cast needs a LinearLayout parent.
        scrollView.setPadding(DensityUtils.dip2px(context, getContentPadding()), 0,
                DensityUtils.dip2px(context, getEndPadding()), 0);
        ((LinearLayout.LayoutParams) scrollView.getLayoutParams()).setMargins(0, getTopMargin(), DensityUtils.dip2px(context, getContentPadding() - getEndPadding() - 3), 0);
    }

    private void applyGotoPadding(View view) {
        view.setPadding(0, 0, 0, DensityUtils.dip2px(context, getBottomPadding()));
    }

    /**
     * Left inset in dip, also used for the right margin.
     */
    protected int getContentPadding() {
        return 30;
    }

    public abstract void applyTitleStyle(TextView titleView);

    /**
     * Pixels, not dip: passed to setMargins unconverted.
     */
    public abstract int getTopMargin();

    public abstract void applyBackground(View rootView);

    /**
     * A drawable id; 0 keeps the platform thumb.
     */
    public abstract int getScrollBarRes();

    public abstract int getEndPadding();

    public abstract String getParagraphTextColor();

    public abstract String getGotoTextColor();

    public abstract String getGotoBackgroundColor();

    public abstract String getCloseTextColor();

    public abstract String getCloseBackgroundColor();

    public abstract int getBottomPadding();
}
