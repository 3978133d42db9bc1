/*
 * Supplies the stock announcement look, choosing background art, top margin and content inset by
 * the screen orientation read once in the constructor. A new instance is built for each rendered
 * announcement, so orientation reflects the moment of rendering rather than later rotations.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement.theme;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.util.DensityUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.OrientationUtil;

public class DefaultAnnouncementTheme extends AnnouncementTheme {

    private int orientation;

    DefaultAnnouncementTheme(Context context) {
        super(context);
        orientation = OrientationUtil.getOrientation(context);
    }

    @Override
    public void applyBackground(View rootView) {
        //横屏
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rootView.setBackgroundResource(R.drawable.anns_text_temp_new_default_land);
        } else {
            rootView.setBackgroundResource(R.drawable.anns_text_temp_new_default);
        }
    }

    @Override
    public void applyTitleStyle(TextView titleView) {
        titleView.setTextColor(context.getResources().getColor(R.color.new_default_text_color));
    }

    @Override
    public int getTopMargin() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Converted here because the base class uses this value as pixels: 60 dip in
            // landscape, 63 dip in portrait.
            return DensityUtils.dip2px(context, 60.0F);
        } else {
            return DensityUtils.dip2px(context, 63.0F);
        }
    }

    /**
     * Landscape uses a wider 56 dip inset, giving a 56 - 6 - 3 = 47 dip right margin.
     */
    @Override
    protected int getContentPadding() {
        //横屏
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 56;
        } else {
            return 35;
        }
    }

    @Override
    public int getScrollBarRes() {
        return R.drawable.anns_scrollbar_new_default;
    }

    @Override
    public int getEndPadding() {
        return 6;
    }

    @Override
    public String getParagraphTextColor() {
        return "#D8DFEA";
    }

    @Override
    public String getGotoTextColor() {
        return "#D8DFEA";
    }

    /**
     * Null keeps both buttons on their layout backgrounds rather than painting a rounded fill.
     */
    @Override
    public String getGotoBackgroundColor() {
        return null;
    }

    @Override
    public String getCloseTextColor() {
        return "#D8DFEA";
    }

    @Override
    public String getCloseBackgroundColor() {
        return null;
    }

    /**
     * Bottom padding in dip under the goto area.
     */
    @Override
    public int getBottomPadding() {
        return 36;
    }
}
