/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface. Most calls only log
 * their arguments or return fixed values. The working ones read the user id from UserBeanCache,
 * show a toast, or build a GameCenterPageInfo and hand it to GameCenterPageLauncher. The accountId
 * given at construction selects the cached user and the page data for this bridge.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.bean.GameCenterPageInfo;
import com.meizu.gamecenter.gameassistant.plugin.util.GameCenterPageLauncher;

public class GameJsBridge {

    private WebView webView;
    private Context context;
    private String accountId;

    /**
     * Keeps the context for toasts and page launches and the account id for cache lookups;
     * onDestroy clears the WebView reference.
     */
    public GameJsBridge(Context context, WebView mainWebView, String accountId) {
        this.webView = mainWebView;
        this.context = context;
        this.accountId = accountId;
    }

    @JavascriptInterface
    public String getUserId() {
        Log.d("ExternalJS", "getUserId");
        // If getUserBean returns null for this account, reading user_id throws inside the
        // JavaScript call.
        return UserBeanCache.getInstance().getUserBean(accountId).user_id;
    }

    @JavascriptInterface
    public String getIMEI() {
        Log.d("ExternalJS", "getIMEI");
        return "";
    }

    @JavascriptInterface
    public boolean isAppInstalled(String packageName) {
        Log.d("ExternalJS", "isAppInstalled:" + packageName);
        return true;
    }

    @JavascriptInterface
    public int getVersionCode(final int appId, final String packageName) {
        Log.d("ExternalJS", "getVersionCode: " + appId + ", " + packageName);
        return -1;
    }

    @JavascriptInterface
    public boolean updateApp(final int appId, final String name, final String apkUrl, final String packageName) {
        Log.d("ExternalJS", "updateApp: " + appId + ", " + name);

        // Delegates to onInstallButtonClick and reports false whatever happens there.
        onInstallButtonClick(appId, name, apkUrl, packageName);
        return false;
    }

    @JavascriptInterface
    public void onUxipEvent(final String eventString) {

    }

    @JavascriptInterface
    public void notifyFirstGameData(final String gameListCapsule) {

    }

    @JavascriptInterface
    public void onDestroy() {
        webView = null;
    }

    @JavascriptInterface
    public void onInstallButtonClick(final int appId, final String icon, final String packageName, final String redirectUrl) {

    }

    @JavascriptInterface
    public void subscribeSuccess(final int appId, final String packageName, final int status) {
        Log.d("ExternalJS", "subscribeSuccess:" + packageName);
    }

    @JavascriptInterface
    public void showToast(final String msg) {
        // A null context, or a null or empty message, means no toast is shown.
        if (context != null) {
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @JavascriptInterface
    public void login() {
        Log.d("ExternalJS", "login:");
    }

    @JavascriptInterface
    public boolean oauthRequest(String url, String params, String callback) {
        return true;
    }

    @JavascriptInterface
    public void gotoGameCenter(int op, String detailUrl, int openType, String title, String firstDL){
        // The account id ties the opened page to this bridge's user; the remaining fields are
        // fixed at 0L, 0 and true.
        GameCenterPageInfo info = new GameCenterPageInfo(op, openType, title, firstDL, 0L, 0, accountId, true);
        GameCenterPageLauncher.openPage(context, info);
    }
}
