/*
 * Styles an announcement view by handing it, with its item, to a newly built default style.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui.announcement;

import android.content.Context;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.bean.AnnouncementItem;

public class AnnouncementDisplay {
    private Context context;

    public static final String THEMES[] = {"DEFAULT", "GOLD", "DARK", "FLOWER", "PRESENT", "COUPON", "FESTIVAL"};

    public AnnouncementDisplay(Context context) {
        this.context = context;
    }

    public void show(View view, AnnouncementItem item) {
        // display the background and layout
        AnnouncementStyle styleDelegate;
        // A new style per call reads the orientation afresh, and no field of the item picks the
        // style.
        styleDelegate = new DefaultAnnouncementStyle(context);
        styleDelegate.bindAnnouncement(view, item);
    }
}
