/*
 * Web page view that exposes a GameJsBridge to its WebView's scripts, so opened pages such as
 * article details can call into the game assistant.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;

import com.meizu.gamecenter.gameassistant.plugin.binding.BaseWebViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.base.WebPageView;
import com.meizu.gamecenter.gameassistant.plugin.logic.GameJsBridge;

/**
 * web页面
 */
public class WebPage extends WebPageView {

    private GameJsBridge jsBridge;

    public WebPage(String title, String url, String gamePkg, Context context) {
        super(title, url, gamePkg, context);
        setupJsBridge(context);
    }

    private void setupJsBridge(Context context) {
        setWebViewFocusable(false);
        // The bridge is built on the same WebView it is registered with, and scripts reach it only
        // by the exact name passed on the next line.
        jsBridge = new GameJsBridge(context, ((BaseWebViewBinding) binding).webView, gamePkg);
        ((BaseWebViewBinding) binding).webView.addJavascriptInterface(jsBridge,"ExternalEventJavascriptInterface");
    }
}
