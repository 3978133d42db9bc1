/*
 * Receives the reply to the bind-event submission and only writes it to the log under
 * BindPhonePresenter's tag, so neither outcome changes the screen.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.util.Log;

import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class SubmitBindPhoneEventCallback implements ResultCallback<String> {
    final BindPhonePresenter presenter;

    SubmitBindPhoneEventCallback(BindPhonePresenter bindPhonePresenter) {
        this.presenter = bindPhonePresenter;
    }

    @Override
    public void onSuccess(String str) {
        Log.i(BindPhonePresenter.TAG, "submitBindPhoneEvent success " + str);
    }

    @Override
    public void onFailure(int i, String str) {
        // The failure code and message are logged at info level, the same level as success.
        Log.i(BindPhonePresenter.TAG, "submitBindPhoneEvent onFailed code: " + i + " msg: " + str);
    }
}
