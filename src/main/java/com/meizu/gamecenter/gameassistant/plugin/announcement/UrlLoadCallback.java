/*
 * Completes WelfareWebView.loadUrl: every overload loads the saved url through loadUrlDirectly, so
 * the page always loads. Only the token overload stores a token and clears waitingLogin; the other
 * two set it.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Intent;
import android.util.Log;

import com.meizu.a.a.d;

class UrlLoadCallback implements d {
    final String url;
    final WelfareWebView owner;

    UrlLoadCallback(WelfareWebView owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void a(Intent intent) {
        this.owner.waitingLogin = true;
        // loadUrlDirectly skips requestAccess; calling owner.loadUrl here would start another
        // account request for the same url.
        this.owner.loadUrlDirectly(this.url);
    }

    @Override
    public void a(int code, String message, String detail) {
        this.owner.waitingLogin = true;
        this.owner.loadUrlDirectly(this.url);
        Log.d(this.owner.tag, "loadUrl onError");
    }

    @Override
    public void a(String token, String userId) {
        this.owner.waitingLogin = false;
        this.owner.accessToken = token;
        this.owner.loadUrlDirectly(this.url);
    }
}
