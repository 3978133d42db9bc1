/*
 * Task that loads a URL into its owner's web view; WebPageView posts it to its main-thread
 * handler.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.base;

class LoadUrlRunnable implements Runnable {
    final WebPageView owner;
    final String url;

    LoadUrlRunnable(WebPageView webPageView, String url) {
        this.owner = webPageView;
        this.url = url;
    }

    public void run() {
        // If the binding holds no web view, the task does nothing.
        if(this.owner.binding.webView != null) {
            this.owner.binding.webView.loadUrl(this.url);
        }

    }
}
