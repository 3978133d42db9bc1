/*
 * Click listener bound to a SettingItem, holding a reference to the item it serves.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.view.View;

class SettingItemClickListener implements View.OnClickListener {
    final SettingItem settingItem;

    SettingItemClickListener(SettingItem settingItem) {
        this.settingItem = settingItem;
    }

    @Override
    public void onClick(View v) {

    }
}
