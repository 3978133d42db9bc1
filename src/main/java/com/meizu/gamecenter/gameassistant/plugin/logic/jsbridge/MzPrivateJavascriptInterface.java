/*
 * Exposes a single getSN callback to page script under the fixed name
 * MzPrivateJavascriptInterface. The constructor stores it through setJSCallback, so it can be
 * swapped later, and getJavascriptInterface returns the current one.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic.jsbridge;

import android.webkit.JavascriptInterface;

public class MzPrivateJavascriptInterface extends JavascriptBridge {

    private OnJSCallback mJSCallback;

    private String jsInterfaceName = "MzPrivateJavascriptInterface";

    public MzPrivateJavascriptInterface(OnJSCallback jsCallback) {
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
        String getSN();
    }
}
