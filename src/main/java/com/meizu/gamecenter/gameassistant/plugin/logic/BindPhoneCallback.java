/*
 * Handles the server reply to a phone-binding request made by BindPhonePresenter and reports the
 * outcome back to it. The success flag in the GrowthInfo body decides between finishing the bind
 * and showing a bind error. Every path also calls sendBindEvent with 1 or 0 and the fromSettings
 * flag given at construction.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.GrowthInfo;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class BindPhoneCallback implements ResultCallback<GrowthInfo> {
    final BindPhonePresenter presenter;
    final boolean fromSettings;

    BindPhoneCallback(BindPhonePresenter bindPhonePresenter, boolean fromSettings) {
        this.presenter = bindPhonePresenter;
        this.fromSettings = fromSettings;
    }

    @Override
    public void onSuccess(GrowthInfo growthInfo) {
        // A reply that arrives but carries success false counts as a failed bind, so it reports 0
        // just as a transport failure does.
        if (growthInfo.success) {
            this.presenter.onBindSuccess();
            this.presenter.sendBindEvent(1, this.fromSettings);
            return;
        }
        this.presenter.applyPhoneError(this.presenter.context.getString(R.string.bindPhoneError), true);
        this.presenter.sendBindEvent(0, this.fromSettings);
    }

    @Override
    public void onFailure(int i, String str) {
        this.presenter.sendBindEvent(0, this.fromSettings);
        this.presenter.showRequestError(str, true);
    }
}
