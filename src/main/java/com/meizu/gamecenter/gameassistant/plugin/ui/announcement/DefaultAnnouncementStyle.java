/*
 * Supplies the default theme. Background, side padding and top margin switch between landscape and
 * portrait, and one light text color serves paragraphs and both buttons, with no button
 * backgrounds.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui.announcement;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.util.DisplayUtil;
import com.meizu.gamecenter.gameassistant.plugin.util.OrientationUtil;

public class DefaultAnnouncementStyle extends AnnouncementStyle {
    /**
     * Read once in the constructor, so a rotation after construction is not reflected by this
     * instance.
     */
    private int orientation;

    DefaultAnnouncementStyle(Context context) {
        super(context);
        orientation = OrientationUtil.getOrientation(context);
    }

    @Override
    protected int getHorizontalPadding() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 56;
        } else {
            return 35;
        }
    }

    @Override
    public void styleTitle(TextView v) {
        v.setTextColor(context.getResources().getColor(R.color.new_default_text_color));
    }

    @Override
    public int getTopMargin() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Converted to pixels here because the base class uses the top margin as is.
            return DisplayUtil.dip2px(context, 60.0F);
        } else {
            return DisplayUtil.dip2px(context, 63.0F);
        }

    }


    @Override
    public void styleBackground(View v) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            v.setBackgroundResource(R.drawable.anns_text_temp_new_default_land);
        } else {
            v.setBackgroundResource(R.drawable.anns_text_temp_new_default);
        }
    }

    @Override
    public int getScrollbarDrawable() {
        return R.drawable.anns_scrollbar_new_default;
    }

    /**
     * Dip of right padding, also subtracted from the scroll view's right margin.
     */
    @Override
    public int getRightPadding() {
        return 6;
    }

    @Override
    public String getParagraphTextColor() {
        return "#D8DFEA";
    }

    @Override
    public String getActiveTextColor() {
        return "#D8DFEA";
    }

    @Override
    public String getActiveBackgroundColor() {
        // Null leaves each button's layout background in place instead of drawing a rounded color.
        return null;
    }

    @Override
    public String getInactiveTextColor() {
        return "#D8DFEA";
    }

    @Override
    public String getInactiveBackgroundColor() {
        return null;
    }

    @Override
    public int getBottomPadding() {
        // Dip of bottom padding for the goto container.
        return 36;
    }
}
