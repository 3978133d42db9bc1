/*
 * Exposes a callback with three identifier getters to page script under the fixed name
 * MzJavascriptInterface. The constructor stores the callback through setJSCallback, and later
 * calls can replace it; getJavascriptInterface returns whichever was set last.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic.jsbridge;

import android.webkit.JavascriptInterface;

public class GameMzJavascriptInterface extends JavascriptBridge {

    private OnJSCallback mJSCallback;
    private String jsInterfaceName = "MzJavascriptInterface";

    public GameMzJavascriptInterface(OnJSCallback jsCallback) {
        setJSCallback(jsCallback);
    }

    @Override
    public String getJavaScriptInterfaceName() {
        return jsInterfaceName;
    }

    @Override
    public Object getJavascriptInterface() {
        return mJSCallback;
    }

    public void setJSCallback(OnJSCallback jsCallback) {
        mJSCallback = jsCallback;
    }

    public interface OnJSCallback{
        @JavascriptInterface
        String getIMEI();

        @JavascriptInterface
        String getFlymeUid();

        @JavascriptInterface
        String getUMID();
    }
}
