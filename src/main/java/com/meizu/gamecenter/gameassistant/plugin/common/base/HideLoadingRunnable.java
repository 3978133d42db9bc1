/*
 * Task that hides the owning WebPageView's loading indicator; PageWebViewClient posts it after a
 * page finishes.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.base;

class HideLoadingRunnable implements Runnable {
    final WebPageView owner;

    HideLoadingRunnable(WebPageView webPageView) {
        this.owner = webPageView;
    }

    public void run() {
        this.owner.hideLoading("");
    }
}
