/*
 * Serves the page's game bridge for WelfareWebView with one real answer. getIMEI returns the
 * device id from PhoneUtils.getDeviceId2 using the owner's context, the same value
 * EventJsCallback.getIMEI gives, while the other two getters always return null.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.webkit.JavascriptInterface;

import com.meizu.gamecenter.gameassistant.plugin.logic.jsbridge.GameMzJavascriptInterface;
import com.meizu.gamecenter.gameassistant.plugin.util.PhoneUtils;

class GameJsCallback implements GameMzJavascriptInterface.OnJSCallback {
    final WelfareWebView owner;

    GameJsCallback(WelfareWebView owner) {
        this.owner = owner;
    }

    @Override
    @JavascriptInterface
    public String getFlymeUid() {
        return null;
    }

    @Override
    @JavascriptInterface
    public String getIMEI() {
        return PhoneUtils.getDeviceId2(this.owner.context);
    }

    @Override
    @JavascriptInterface
    public String getUMID() {
        return null;
    }
}
