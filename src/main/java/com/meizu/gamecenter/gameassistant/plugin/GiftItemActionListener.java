/*
 * Answers the password-check step. onNext opens a CheckEmailView for the view's package and passes
 * key_from set to 1 in its arguments. onBack does nothing, and neither method reads viewId.
 */
package com.meizu.gamecenter.gameassistant.plugin;

import android.os.Bundle;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.announcement.CheckEmailView;
import com.meizu.gamecenter.gameassistant.plugin.announcement.CheckPwdView;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;

class GiftItemActionListener implements CheckPwdView.CheckPwdListener {
    final GameAssistantView view;

    GiftItemActionListener(GameAssistantView v) {
        view = v;
    }

    @Override
    public void onNext(int viewId) {
        Bundle b = new Bundle();
        b.putInt("key_from", 1);
        ViewsManager.showView((View) new CheckEmailView(view.mContext, view.pkgName, b));
    }

    @Override
    public void onBack(int viewId) {
    }
}
