/*
 * Handles the action button of one row in the active list. Announcements that can jump and mails
 * that can go somewhere are opened directly and then marked read through the page's presenter.
 * Every other case, including all welfare rows, goes to ActiveListPage.openItem with forceOpen
 * true.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.bean.ActiveListBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.AnnouncementItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.AnnsMailBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.GameCenterPageInfo;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.util.GameCenterPageLauncher;

class ActiveItemClickListener implements View.OnClickListener {

    /**
     * The page, bean and row index are captured when the row is bound, so a later click acts on
     * that row.
     */
    final ActiveListPage page;
    final ActiveListBean bean;
    final int position;

    ActiveItemClickListener(ActiveListPage page, ActiveListBean bean, int position) {
        this.page = page;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (bean.getType() == 1) {
            AnnouncementItem item = bean.annsBean;
            if (item.canGo(page.context)) {
                int appId = Integer.parseInt(GameConfigCache.getInstance().getGameConfig(page.title).app_id);
                try {
                    GameCenterPageInfo openInfo = new GameCenterPageInfo(appId, item.url_five_type, item.url_five,
                            item.app_name, item.id, item.type, page.title, false);
                    GameCenterPageLauncher.openPage(page.context, openInfo);
                } catch (Exception e) {
                }
                // The notice is marked read whether or not opening the page threw. The early
                // return keeps openItem from also showing a detail dialog.
                page.listController.markNoticeRead(position, 1, String.valueOf(bean.annsBean.id));
                return;
            }
        } else if (bean.getType() == 2) {
            AnnsMailBean mailBean = bean.annsMailBean;
            if (mailBean.canGoto()) {
                MailDialog.openMailAction(page.context, mailBean, page.title);
                page.listController.markNoticeRead(position, 2, String.valueOf(bean.annsMailBean.id));
                return;
            }
        }
        page.openItem(bean, position, true);
    }
}
