/*
 * Web client for WebPageView that keeps navigation inside the same view and drives the view's
 * loading indicator.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.base;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageWebViewClient extends WebViewClient {
    final WebPageView owner;

    PageWebViewClient(WebPageView webPageView) {
        this.owner = webPageView;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // URLs with this scheme prefix are dropped. Returning true tells WebView not to load the
        // URL itself.
        if (!url.startsWith("flyme://")) {
            view.loadUrl(url);
        }

        return true;
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling makes any page with a certificate error fail to load.
        handler.cancel();
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.owner.showLoading(url);
        // Removes a pending hide from the previous page, so it cannot hide the indicator during
        // this new load.
        this.owner.handler.removeCallbacks(this.owner.hideLoadingTask);
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The hide is delayed 300 ms; if another page starts within that time, onPageStarted
        // cancels it.
        this.owner.handler.postDelayed(this.owner.hideLoadingTask, 300L);
    }

}
