/*
 * Styles an inflated announcement dialog: show builds a new DefaultAnnouncementTheme on every
 * call, whatever the item, and hands it the root view and item to bind.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement.theme;

import android.content.Context;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.bean.AnnouncementItem;

public class AnnouncementRenderer {
    public static final String[] THEME_NAMES = {"DEFAULT", "GOLD", "DARK", "FLOWER", "PRESENT", "COUPON", "FESTIVAL"};

    private Context context;

    public AnnouncementRenderer(Context context) {
        this.context = context;
    }

    public void show(View rootView, AnnouncementItem announcementItem) {

        AnnouncementTheme theme = new DefaultAnnouncementTheme(context);
        theme.bindAnnouncement(rootView, announcementItem);
    }
}
