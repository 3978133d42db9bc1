/*
 * Receives the xUtils outcome for one HttpRequest: a successful result is cast to String and
 * passed to the owner's enqueueResponse, while an error skips parsing entirely.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.request;

import android.util.Log;

import org.xutils.common.Callback;

class ResponseCallback implements Callback.CommonCallback {

    final HttpRequest owner;

    ResponseCallback(HttpRequest request) {
        this.owner = request;
    }

    @Override
    public void onSuccess(Object result) {
        onBodyReceived((String)result);
    }

    public void onBodyReceived(String body) {
        Log.e("HTTP", "onResponse:"+body);
        owner.enqueueResponse(body);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ex.printStackTrace();
        // Transport errors carry no body, so status -1 and an empty message are reported directly.
        owner.callback.onFailure(-1, "");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
