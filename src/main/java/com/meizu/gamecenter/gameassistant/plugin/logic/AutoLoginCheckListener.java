/*
 * Saves an auto-login switch: each change of the button's checked state is written at once as a
 * boolean preference, using the presenter's context.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.widget.CompoundButton;

import com.meizu.gamecenter.gameassistant.plugin.util.PreferenceHelper;

class AutoLoginCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SecuritySettingsPresenter host;

    AutoLoginCheckListener(SecuritySettingsPresenter host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        String key = "key_auto_login";
        PreferenceHelper.putBoolean(key, checked, host.context);
    }
}
