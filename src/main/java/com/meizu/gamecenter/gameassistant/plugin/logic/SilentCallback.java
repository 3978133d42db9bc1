/*
 * Binder callback used by BundleSendAsyncTask that discards every reply, whether result, error or
 * intent, so submitted requests get no response handling.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.os.Bundle;

import com.meizu.account.IAuthCallback;

class SilentCallback extends IAuthCallback.Stub {

    final BundleSendAsyncTask task;

    SilentCallback(BundleSendAsyncTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onResult(Bundle data) {
        //nothing todo
    }

    @Override
    public void onError(int code, String message) {
        //nothing todo
    }

    @Override
    public void onIntent(Bundle data) {
        //nothing todo
    }
}
