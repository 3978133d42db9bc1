/*
 * Gives WebView JavaScript a navigation object under a fixed interface name, and builds a snippet
 * that tells the page when a game's subscribe state changes. The page calls OnJSCallback methods
 * to open native screens, and each method carries @JavascriptInterface so the WebView exposes it.
 * getJavascriptInterface returns whatever setJSCallback stored, which is null until it is called.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic.jsbridge;

import android.webkit.JavascriptInterface;

public class InnerNavigationJsInterface extends JavascriptBridge{

    /**
     * Static, so every instance registers under the same JavaScript name.
     */
    private static String name = "InnerNavigationJsInterface";
    /**
     * Example: appId "123" with status true gives javascript:subscribeStateChange('123', true).
     * appId is inserted between single quotes as-is, and %b prints true or false.
     */
    private final String JS_SUBSCRIBE_STATE_CHANGE = "javascript:subscribeStateChange('%s', %b)";

    private OnJSCallback mJSCallback;

    /**
     * The WebView calls these methods on its own bridge thread, not the UI thread.
     */
    public interface OnJSCallback {

        @JavascriptInterface
        void toUserCenter(String uid, String loginfrom);

        @JavascriptInterface
        void toGiftCenter();

        @JavascriptInterface
        void toMyGifts();

        @JavascriptInterface
        void toMyCodes();

        @JavascriptInterface
        void toMyCoupon();

        @JavascriptInterface
        void toNewServer();

        /**
         * showSubscribe is passed through as the page supplies it, next to the app id, name and
         * loginfrom.
         */
        @JavascriptInterface
        void toSubscribeGameDetail(String appId,String appName,boolean showSubscribe,String loginfrom);

        @JavascriptInterface
        void toGameDetail(String appId, String loginfrom);

        @JavascriptInterface
        void toSpecialTopic(String activityId, String loginfrom);

        @JavascriptInterface
        void toActivity(String activityId, String loginfrom);

        @JavascriptInterface
        void toHotGames(String tabId, String loginfrom);

        @JavascriptInterface
        void toWelfareDetail(String activityId);

        @JavascriptInterface
        void toWelfare(String uid, String loginfrom, String pkgState);

        @JavascriptInterface
        void toBest(String tabId, String loginfrom);

        @JavascriptInterface
        void toHelp(String loginfrom);

        @JavascriptInterface
        void toForum(String url, String loginfrom);

        @JavascriptInterface
        void toMgc(String loginfrom);

        @JavascriptInterface
        void toNewsDetail(String newId);

        @JavascriptInterface
        void toLiveZoneDetail(String activityId, String loginfrom);

        @JavascriptInterface
        void toSimpleRank(String listId, String loginfrom);

        @JavascriptInterface
        void toSearch();

        @JavascriptInterface
        void toHome(String loginfrom);
    }

    @Override
    public String getJavaScriptInterfaceName() {
        return name;
    }

    @Override
    public Object getJavascriptInterface() {
        return mJSCallback;
    }

    /**
     * Meant to be evaluated in the page, for example through loadUrl, after a subscription change.
     */
    public String getSubscribeStateChangeJS(String appId, boolean status) {
        return String.format(JS_SUBSCRIBE_STATE_CHANGE, appId, status);
    }

    public void setJSCallback(OnJSCallback jsCallback) {
        this.mJSCallback = jsCallback;
    }
}
