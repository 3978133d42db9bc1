/*
 * Answers the page's event bridge calls for WelfareWebView. Device and account lookups return at
 * once, while login, token, OAuth and app-launch calls start asynchronous work whose results reach
 * the page later as JavaScript run through the owner. Account requests go to requestAccess with a
 * callback object that writes back owner.waitingLogin and owner.accessToken. Launches are posted
 * to owner.handler as an AppLaunchTask. Bridge methods with empty bodies or fixed returns answer
 * the page without any other effect.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.meizu.gamecenter.gameassistant.plugin.logic.jsbridge.EventJavascriptInterface;
import com.meizu.gamecenter.gameassistant.plugin.util.MeizuAccountUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.PackageUtil2;
import com.meizu.gamecenter.gameassistant.plugin.util.PhoneUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.ToastUtil;

class EventJsCallback implements EventJavascriptInterface.OnJSCallback {
    /**
     * Set once in the constructor; every method reads context, tag, handler, eventInterface and
     * downloadHelper through this view.
     */
    final WelfareWebView owner;

    EventJsCallback(WelfareWebView owner) {
        this.owner = owner;
    }

    @Override
    @JavascriptInterface
    public String getIMEI() {
        // This is the same device id the page gets from GameJsCallback.getIMEI, and the one
        // initWebView puts into the page url as imei.
        return PhoneUtils.getDeviceId2(this.owner.context);
    }

    @Override
    @JavascriptInterface
    public boolean uninstallApp(String pkg) {
        return false;
    }

    @Override
    @JavascriptInterface
    public boolean updateApp(int gameId, String pkg) {
        return false;
    }

    @Override
    @JavascriptInterface
    public String getUserId() {
        // requestLoginStatus treats an empty result from this call as logged out.
        return MeizuAccountUtils.getAccountName(this.owner.context);
    }

    @Override
    @JavascriptInterface
    public int getVersionCode(int gameId, String packageName) {
        // The logged value comes from a second, separate lookup, and gameId is ignored: only
        // packageName is looked up.
        Log.d(this.owner.tag, "pkg:" + PackageUtil2.getVersionCode(packageName, this.owner.context));
        return PackageUtil2.getVersionCode(packageName, this.owner.context);
    }

    @Override
    @JavascriptInterface
    public void installAppById(int gameId) {

    }

    @Override
    @JavascriptInterface
    public void login() {
        Log.d(owner.tag, "login");
        // Passes true as the second requestAccess argument rather than owner.waitingLogin.
        // LoginCallback then clears waitingLogin and either starts an activity or reloads
        // owner.url.
        MeizuAccountUtils.requestAccess(owner.context, true, new LoginCallback(this));
    }

    @Override
    @JavascriptInterface
    public void gotoAppInfoPage(String pkg) {

    }

    @Override
    @JavascriptInterface
    public boolean isAppInstalled(String pkg) {
        Log.d(this.owner.tag, "isAppInstalled:" + pkg);
        return PackageUtil2.isPackageInstalled(this.owner.context, pkg);
    }

    @Override
    @JavascriptInterface
    public void onAppShowInPage(String[] packageNames) {

    }

    @Override
    @JavascriptInterface
    public void onInstallButtonClick(int gameId, String pkg) {
        // Install clicks go to the shared downloadHelper. Progress reaches the page later through
        // WelfareWebView.onDownloadStateChanged and onPackageStateChanged, not through this call.
        this.owner.downloadHelper.handleInstallClick(gameId, pkg);
    }

    @Override
    @JavascriptInterface
    public void requestChance(String activityId) {

    }

    @Override
    @JavascriptInterface
    public void requestLoginStatus() {
        // JavascriptInterface methods run on a WebView background thread, so the answer goes back
        // through loadUrlOnMainThread. Logged in means getUserId returned a non-empty name.
        this.owner.loadUrlOnMainThread(this.owner.eventInterface.getJavascriptLoginStatus
                (!TextUtils.isEmpty(this.getUserId())));
    }

    @Override
    @JavascriptInterface
    public void share(String text, String image, String[] channels, long id, String gameName, String gameInfo) {
    }

    @Override
    @JavascriptInterface
    public boolean setClipContent(String content) {
        return false;
    }

    @Override
    @JavascriptInterface
    public String getClipContent() {
        return null;
    }

    @Override
    @JavascriptInterface
    public boolean launchApp(String packageName) {
        Log.d(this.owner.tag, "launchApp:" + packageName);
        // There are two outcomes. If the hard-coded package is not installed,
        // startGameCenterNoExit runs and false is returned. For any other package, or that package
        // when installed, an AppLaunchTask is posted 200 ms later and true is returned before the
        // launch is tried, so true does not mean the app started.
        boolean launched = false;
        if ("com.meizu.flyme.gamecenter".equals(packageName) && !PackageUtil2.isPackageInstalled(this.owner
                .context, packageName)) {
            PackageUtil2.startGameCenterNoExit(this.owner.context);
        } else {
            this.owner.handler.postDelayed(new AppLaunchTask(this,packageName), 200L);
            launched = true;
        }
        return launched;
    }

    @Override
    @JavascriptInterface
    public String getPhoneNumber() {
        return "";
    }

    @Override
    @JavascriptInterface
    public void payApp(boolean paid, int appId, double price, String packageName, int versionCode) {
    }

    @Override
    @JavascriptInterface
    public boolean oauthRequest(final String url, final String path, final String params) {
        // Passes the current owner.waitingLogin as the second argument and returns true at once.
        // The real answer reaches the page later through OauthRequestCallback and
        // OauthResponseCallback, tagged with url.
        MeizuAccountUtils.requestAccess(owner.context, owner.waitingLogin, new OauthRequestCallback(this,url,path,params));
        return true;
    }

    @Override
    @JavascriptInterface
    public void setTheme(String theme, String statusBarColorString) {
    }

    @Override
    @JavascriptInterface
    public void setTitleBarColor(String color) {
    }

    @Override
    @JavascriptInterface
    public void setTitleName(String name) {
    }

    @Override
    @JavascriptInterface
    public void setTitleNameColor(String color) {
    }

    @Override
    @JavascriptInterface
    public void imageUpload(String url, String[] keys, String[] values,
                            String callback) {
    }

    @Override
    @JavascriptInterface
    public void showNativeProgress() {

    }

    @Override
    @JavascriptInterface
    public void hideNativeProgress() {

    }

    @Override
    @JavascriptInterface
    public void pickDate(String callback, long current, long min, long max) {
    }

    @Override
    @JavascriptInterface
    public void getToken(boolean isToken) {
        Log.d(this.owner.tag, "getToken:" + isToken);
        // isToken is forwarded as the second requestAccess argument; TokenCallback later sends
        // either the token or an error message to the page.
        MeizuAccountUtils.requestAccess(owner.context, isToken, new TokenCallback(this));
    }

    @Override
    @JavascriptInterface
    public void subscribeSuccess(int id, String title, int status) {
    }

    @Override
    @JavascriptInterface
    public void lottery(String[] titles) {
    }

    @Override
    @JavascriptInterface
    public void goBackDirectly() {
    }

    @Override
    @JavascriptInterface
    public void pay(String order, String sign) {
    }

    @Override
    @JavascriptInterface
    public String getAccountName() {
        // Uses a different account lookup than getUserId, so the two bridge names can return
        // different values.
        return MeizuAccountUtils.getFlymeField(this.owner.context);
    }

    @Override
    @JavascriptInterface
    public String getAccountPhoneNumber() {
        return MeizuAccountUtils.getBoundPhone(this.owner.context);
    }

    @Override
    @JavascriptInterface
    public void setActivityTasks(String activityId) {
    }

    @Override
    @JavascriptInterface
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }
}
