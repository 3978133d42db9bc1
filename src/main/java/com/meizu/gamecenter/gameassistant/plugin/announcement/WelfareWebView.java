/*
 * Hosts a web page that gets device, app and account parameters appended to its url. It exposes
 * navigation and event bridges to the page's JavaScript and routes every page load through an
 * account request, so a token can be set first. The bridge and account callbacks in this package
 * share waitingLogin and accessToken on this view and push results back as JavaScript through
 * loadUrlOnMainThread. A DownloadHelper started in the constructor and stopped on detach feeds
 * install-button state back to the page.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.gamecenter.gameassistant.plugin.binding.BaseWebViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.DownloadHelper;
import com.meizu.gamecenter.gameassistant.plugin.common.download.DownloadState;
import com.meizu.gamecenter.gameassistant.plugin.common.base.WebPageView;
import com.meizu.gamecenter.gameassistant.plugin.logic.jsbridge.EventJavascriptInterface;
import com.meizu.gamecenter.gameassistant.plugin.logic.jsbridge.GameMzJavascriptInterface;
import com.meizu.gamecenter.gameassistant.plugin.logic.jsbridge.InnerNavigationJsInterface;
import com.meizu.gamecenter.gameassistant.plugin.logic.jsbridge.MzPrivateJavascriptInterface;
import com.meizu.gamecenter.gameassistant.plugin.util.DeviceInfo;
import com.meizu.gamecenter.gameassistant.plugin.util.MeizuAccountUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.PackageUtil2;
import com.meizu.gamecenter.gameassistant.plugin.util.PhoneUtils;

public class WelfareWebView extends WebPageView implements DownloadHelper.DownloadStateListener {
    String tag = "WalfareH5View";
    /**
     * Empty until TokenCallback, UrlLoadCallback or OauthRequestCallback stores a token; OAuth
     * requests send it as access_token.
     */
    String accessToken = "";
    /**
     * Passed as the second requestAccess argument by loadUrl and oauthRequest. Account callbacks
     * set it true after most Intent and error outcomes and false after a token.
     */
    boolean waitingLogin = false;
    private InnerNavigationJsInterface.OnJSCallback navCallback = new NavigationCallback(this);
    private GameMzJavascriptInterface.OnJSCallback gameCallback = new GameJsCallback(this);
    private EventJavascriptInterface.OnJSCallback eventCallback = new EventJsCallback(this);
    private MzPrivateJavascriptInterface.OnJSCallback mzPrivateCallback = new MzPrivateJsCallback(this);
    private InnerNavigationJsInterface navigationInterface;
    EventJavascriptInterface eventInterface;
    DownloadHelper downloadHelper;

    public WelfareWebView(String url, String title, String source, Context context) {
        super(url, title, source, context);
        // initWebView rewrites this.url, which super has already set. The bridges are then created
        // with this view's callbacks and registered under each interface's own name.
        initWebView();
        navigationInterface = new InnerNavigationJsInterface();
        navigationInterface.setJSCallback(navCallback);
        eventInterface = new EventJavascriptInterface(eventCallback);
        ((BaseWebViewBinding) binding).webView.addJavascriptInterface(navigationInterface.getJavascriptInterface(), navigationInterface.getJavaScriptInterfaceName());
        ((BaseWebViewBinding) binding).webView.addJavascriptInterface(eventInterface.getJavascriptInterface(), eventInterface
                .getJavaScriptInterfaceName());
        // register, addListener and start are undone in onDetachedFromWindow; state changes come
        // back through onDownloadStateChanged and onPackageStateChanged.
        downloadHelper = new DownloadHelper(context);
        downloadHelper.register();
        downloadHelper.addListener(this);
        downloadHelper.start();
    }

    // Appends device, app and account parameters to the page url
    public void initWebView() {
        String params = "&client=gamesdk&imei=" + PhoneUtils.getDeviceId2(this.context) + "&sn=" + PhoneUtils
                .getSerial(this.context) + "&device_model=" + PhoneUtils.getModel() + "&v=" + PackageUtil2
                .getVersionName("com.meizu.gamecenter.service", this.context) + "&vc=" + PackageUtil2.getVersionCode
                ("com.meizu.gamecenter.service", this.context) + "&net=" + PhoneUtils.getOperatorName(this.context) +
                "&uid=" + MeizuAccountUtils.getAccountName(context) +
                "&local=" + DeviceInfo.getLocaleTag() + "&os=" + Build.VERSION.SDK_INT
                + "&firmware=" + Build.DISPLAY;
        // The parameters begin with &, so they join an existing query directly; for example
        // page?id=1 gives page?id=1&client=gamesdk&imei=..., while a url without ? gets ?& before
        // client. Calling initWebView again would append the parameters a second time.
        if (!TextUtils.isEmpty(this.url) && this.url.contains("?")) {
            this.url = this.url + params;
        } else {
            this.url = this.url + "?" + params;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((BaseWebViewBinding) binding).titleBar.setVisibility(GONE);
    }

    @Override
    protected void loadUrl(String url) {
        // Every load through this method, including reloads from LoginCallback and
        // OauthRequestCallback, first asks for account access; UrlLoadCallback then loads url
        // through loadUrlDirectly whatever the outcome.
        MeizuAccountUtils.requestAccess(context, waitingLogin, new UrlLoadCallback(this, url));
    }

    // Loads the page through the base view, without the account request done in loadUrl
    void loadUrlDirectly(String url) {
        super.loadUrl(url);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bridges are removed before destroy so the page can no longer reach the callbacks;
        // the helper is torn down even when the WebView is null.
        if (((BaseWebViewBinding) binding).webView != null) {
            ((BaseWebViewBinding) binding).webView.removeJavascriptInterface(navigationInterface.getJavaScriptInterfaceName
                    ());
            ((BaseWebViewBinding) binding).webView.removeJavascriptInterface(eventInterface.getJavaScriptInterfaceName());
            ((BaseWebViewBinding) binding).webView.destroy();
        }
        downloadHelper.unregister();
        downloadHelper.removeListener(this);
        downloadHelper.stop();
    }

    @Override
    public void onDownloadStateChanged(DownloadState downloadState) {
        // Null states are dropped; each non-null state becomes button JavaScript from
        // eventInterface, run on the main thread.
        if (downloadState != null) {
            pushDynamicButtonJs(downloadState);
        }
    }

    @Override
    public void onPackageStateChanged(String pkgName) {
        // Refreshes the static button JavaScript for just the package that changed.
        pushStaticButtonJs(pkgName);
    }

    private void pushDynamicButtonJs(DownloadState state) {
        String js = eventInterface.getDynamicButtonJS(context, state, downloadHelper);
        super.loadUrlOnMainThread(js);
    }


    private void pushStaticButtonJs(String pkgName) {
        String js = eventInterface.getStaticButtonJS(context, pkgName);
        super.loadUrlOnMainThread(js);
        Log.d("DownloadHelper", "notifyDownloadState ,pkgName" + pkgName + ", js =" + js);
    }
}
