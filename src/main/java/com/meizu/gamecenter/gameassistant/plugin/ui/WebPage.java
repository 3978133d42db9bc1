/*
 * Web page that, when the base class provides a webView, makes it unfocusable and exposes a
 * WebAppInterface to page scripts as ExternalEventJavascriptInterface.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;

import com.meizu.gamecenter.gameassistant.plugin.common.base.BasicWebView;
import com.meizu.gamecenter.gameassistant.plugin.logic.WebAppInterface;

public class WebPage extends BasicWebView {
    private WebAppInterface jsBridge;
    public WebPage(String title, String url, String game_id, Context context) {
        super(title, url, game_id, context);
        initJsInterface(context);
    }

    private void initJsInterface(Context context){
        // If the base class leaves webView null, no bridge is added.
        if(webView != null){
            setWebViewFocusable(false);
            jsBridge = new WebAppInterface(context, webView, game_id);
            webView.addJavascriptInterface(jsBridge, "ExternalEventJavascriptInterface");
        }
    }
}
