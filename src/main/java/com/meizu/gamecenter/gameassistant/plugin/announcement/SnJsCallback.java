/*
 * Exposes getSN to JavaScript in the host WelfareWebView through the annotated interface. It
 * returns what PhoneUtils.getSerial gives for the host's context.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.webkit.JavascriptInterface;

import com.meizu.gamecenter.gameassistant.plugin.logic.jsbridge.MzPrivateJavascriptInterface;
import com.meizu.gamecenter.gameassistant.plugin.util.PhoneUtils;

class SnJsCallback implements MzPrivateJavascriptInterface.OnJSCallback {

    final WelfareWebView host;

    SnJsCallback(WelfareWebView host) {
        this.host = host;
    }

    @JavascriptInterface
    @Override
    public String getSN() {
        return PhoneUtils.getSerial(host.context);
    }

}
