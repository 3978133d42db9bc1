/*
 * Opens the target of an announcement from its dialog's jump button, using the app id read from
 * the cached game config for the dialog's title.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.bean.AnnouncementItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.GameCenterPageInfo;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.util.GameCenterPageLauncher;

class AnnouncementJumpListener implements View.OnClickListener {

    final AnnouncementDialog dialog;
    final AnnouncementItem item;

    AnnouncementJumpListener(AnnouncementDialog dialog, AnnouncementItem item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        int appId = Integer.parseInt(GameConfigCache.getInstance().getGameConfig(dialog.title).app_id);
        try {
            GameCenterPageInfo openInfo = new GameCenterPageInfo(appId, item.url_five_type, item.url_five,
                    item.app_name, item.id, item.type, dialog.title, false);
            GameCenterPageLauncher.openPage(dialog.context, openInfo);
            // The dialog closes only after openPage returns. If building or opening the page
            // throws, the dialog stays open and nothing else happens.
            dialog.close();
        } catch (Exception e) {
        }
    }
}
