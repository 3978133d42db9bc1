/*
 * After a password check, opens the next verification view for the account under the host's title.
 * The view is chosen from the cached phone and email bind states.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.os.Bundle;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;

class BindCheckListener implements CheckPwdView.CheckPwdListener {

    final AccountSettingView host;
    final int checkType;

    BindCheckListener(AccountSettingView host, int checkType) {
        this.host = host;
        this.checkType = checkType;
    }

    @Override
    public void onNext(int action) {
        int phoneState = UserBeanCache.getInstance().getUserBean(host.title).bindStateBean.getBindPhoneState();
        int emailState = UserBeanCache.getInstance().getUserBean(host.title).bindStateBean.getBindEmailState();
        Bundle data = new Bundle();
        data.putInt("request_check_type", checkType);
        // Phone 1 with email 2 opens the phone check with request_bind_type false, and phone 2
        // with email 1 opens the email check without that key. Both at 1 opens the phone check
        // with request_bind_type true, and any other pair opens nothing. checkType is passed on in
        // every case.
        if (phoneState == 1
                && emailState == 2) {
            data.putBoolean("request_bind_type", false);
            ViewsManager.showView((View) new CheckPhoneView(host.context, host.title, data));
        } else if (phoneState == 2
                && emailState == 1) {
            ViewsManager.showView((View) new CheckEmailView(host.context, host.title, data));
        } else if (phoneState == 1
                && emailState == 1) {
            data.putBoolean("request_bind_type", true);
            ViewsManager.showView((View) new CheckPhoneView(host.context, host.title, data));
        }
    }

    @Override
    public void onBack(int step) {
        
    }

}
