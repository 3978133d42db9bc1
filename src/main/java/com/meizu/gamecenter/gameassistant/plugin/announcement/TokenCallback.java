/*
 * Delivers the result of EventJsCallback.getToken to the page and keeps owner.waitingLogin and
 * owner.accessToken in step with it.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Intent;
import android.util.Log;

import com.meizu.a.a.d;

class TokenCallback implements d {
    final EventJsCallback owner;

    TokenCallback(EventJsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a(Intent intent) {
        // Only the flag changes here: the Intent is not started and the page gets no callback from
        // this overload.
        this.owner.owner.waitingLogin = true;
        Log.d(this.owner.owner.tag, "getToken onHandleIntent");
    }

    @Override
    public void a(int code, String message, String detail) {
        this.owner.owner.waitingLogin = true;
        Log.d(this.owner.owner.tag, "getToken onError:" + code);
        this.owner.owner.loadUrlOnMainThread(this.owner.owner.eventInterface.getJavascriptOnGetTokenError(message));
    }

    @Override
    public void a(String token, String userId) {
        Log.d(this.owner.owner.tag, "getToken onSuccess");
        this.owner.owner.waitingLogin = false;
        // The token is stored before the JavaScript is built, so the page and later OAuth requests
        // see the same value.
        this.owner.owner.accessToken = token;
        this.owner.owner.loadUrlOnMainThread(this.owner.owner.eventInterface.getJavascriptOnGetTokenSuccess
                (this.owner.owner.accessToken));
    }
}
