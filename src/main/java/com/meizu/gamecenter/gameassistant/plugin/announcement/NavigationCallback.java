/*
 * Turns the page's in-app navigation calls into GameCenterPageLauncher.openPage requests built
 * from GameCenterPageInfo, opened in the owner's context. toHome passes the page's url.
 * toGameDetail and toActivity pass the game id and name plus the owner's title. toMyGifts and
 * toMyCoupon pass only a fixed page type number. The remaining navigation calls have empty bodies,
 * so nothing opens and the page gets no response.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.webkit.JavascriptInterface;

import com.meizu.gamecenter.gameassistant.plugin.bean.GameCenterPageInfo;
import com.meizu.gamecenter.gameassistant.plugin.logic.jsbridge.InnerNavigationJsInterface;
import com.meizu.gamecenter.gameassistant.plugin.util.GameCenterPageLauncher;

class NavigationCallback implements InnerNavigationJsInterface.OnJSCallback {
    final WelfareWebView owner;

    NavigationCallback(WelfareWebView owner) {
        this.owner = owner;
    }

    @Override
    @JavascriptInterface
    public void toHome(String url) {
        GameCenterPageInfo info = new GameCenterPageInfo();
        // The fields are set one by one here, while the other methods pass their values through
        // constructors; the url is the page's own argument, passed unchanged.
        info.url_type = 23;
        info.windowsMode = true;
        info.url = url;
        GameCenterPageLauncher.openPage(this.owner.context, info);
    }

    @Override
    @JavascriptInterface
    public void toGameDetail(String gameId, String gameName) {
        // toGameDetail and toActivity differ only in the second constructor argument, 2 versus 1.
        // Both pass the page's gameId and gameName unchanged, 0 and 0L in the other numeric slots,
        // this.owner.title, and true last.
        GameCenterPageInfo info = new GameCenterPageInfo(0, 2, gameId, gameName, 0L, 0, this.owner.title, true);
        GameCenterPageLauncher.openPage(this.owner.context, info);
    }

    @Override
    @JavascriptInterface
    public void toActivity(String gameId, String gameName) {
        GameCenterPageInfo info = new GameCenterPageInfo(0, 1, gameId, gameName, 0L, 0, this.owner.title, true);
        GameCenterPageLauncher.openPage(this.owner.context, info);
    }


    @Override
    @JavascriptInterface
    public void toUserCenter(String userId, String name) {
    }

    @Override
    @JavascriptInterface
    public void toSearch() {
    }

    @Override
    @JavascriptInterface
    public void toMyGifts() {
        // toMyGifts and toMyCoupon differ only in the first argument, 21 versus 22, and carry no
        // ids from the page.
        GameCenterPageInfo pageInfo = new GameCenterPageInfo(21, true);
        GameCenterPageLauncher.openPage(this.owner.context, pageInfo);
    }

    @Override
    @JavascriptInterface
    public void toMyCoupon() {
        GameCenterPageInfo pageInfo = new GameCenterPageInfo(22, true);
        GameCenterPageLauncher.openPage(this.owner.context, pageInfo);
    }

    @Override
    @JavascriptInterface
    public void toMyCodes() {
    }

    @Override
    @JavascriptInterface
    public void toMgc(String url) {
    }

    @Override
    @JavascriptInterface
    public void toLiveZoneDetail(String id, String name) {
    }

    @Override
    @JavascriptInterface
    public void toHotGames(String id, String name) {
    }

    @Override
    @JavascriptInterface
    public void toHelp(String url) {
    }

    @Override
    @JavascriptInterface
    public void toGiftCenter() {
    }

    @Override
    @JavascriptInterface
    public void toForum(String id, String name) {
    }

    @Override
    @JavascriptInterface
    public void toNewServer() {
    }

    @Override
    @JavascriptInterface
    public void toBest(String id, String name) {
    }

    @Override
    @JavascriptInterface
    public void toSpecialTopic(String id, String name) {
    }

    @Override
    @JavascriptInterface
    public void toSubscribeGameDetail(String gameId, String gameName, boolean subscribed, String source) {
    }

    @Override
    @JavascriptInterface
    public void toWelfare(String id, String name, String source) {
    }

    @Override
    @JavascriptInterface
    public void toWelfareDetail(String id) {
    }

    @Override
    @JavascriptInterface
    public void toSimpleRank(String id, String name) {
    }

    @Override
    @JavascriptInterface
    public void toNewsDetail(String id) {
    }
}
