/*
 * Shows a web page under a title bar that has a back button, plus a loading indicator. The
 * constructor creates a main-thread handler and configures the web view, but the title bar setup
 * and the first page load wait until the view is attached to a window. PageWebViewClient shares
 * the handler and hideLoadingTask: it shows the indicator when a page starts and posts the hide
 * after the page finishes. loadUrlOnMainThread lets code on any thread request a load through the
 * handler.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.base;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.BaseWebViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WebPageView extends BaseView<BaseWebViewBinding> {
    public String url = "";
    public Handler handler;
    private String backText;
    Runnable hideLoadingTask;
    private final int hideDelayMillis = 300;

    public WebPageView(String backText, String url, String title, Context context) {
        super(context, title);
        // Bound to the main looper, so posted tasks run on the UI thread no matter which thread
        // builds the view.
        this.handler = new Handler(Looper.getMainLooper());
        this.backText = backText;
        this.url = url;
        this.initWebView();
    }

    protected int getLayoutId() {
        return R.layout.base_web_view;
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach runs initViews again, which reloads the current url and installs a new back
        // listener.
        this.initViews();
    }

    protected void initViews() {
        // An empty backText leaves the title bar's back text untouched.
        if(!TextUtils.isEmpty(this.backText)) {
            this.binding.titleBar.setBackText(this.backText);
        }

        this.binding.titleBar.setBackClickListener(new BackClickListener(this));
        this.loadUrl(this.url);
    }

    public void loadUrl(String url) {
        // TextUtils.isEmpty returns true for both null and empty strings, so neither triggers a
        // load.
        if(!TextUtils.isEmpty(url)) {
            this.binding.webView.loadUrl(url);
        }
    }

    private void initWebView() {
        // Created before the client is installed, so page start and finish callbacks always have a
        // task to cancel or post.
        this.hideLoadingTask = new HideLoadingRunnable(this);

        WebSettings settings = this.binding.webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(2);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDatabaseEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDisplayZoomControls(false);
        if(Build.VERSION.SDK_INT > 21) {
            settings.setMixedContentMode(0);
        }

        settings.setBlockNetworkImage(false);
        // Passes false, so when the reflective call runs it switches web view night mode off.
        this.setWebViewNightMode(settings, false);
        this.binding.webView.setWebViewClient(new PageWebViewClient(this));
    }

    public void setWebViewFocusable(boolean focusable) {
        if(this.binding.webView != null) {
            this.binding.webView.setFocusable(focusable);
        }

    }

    // Flyme-only hidden API, looked up by reflection
    private void setWebViewNightMode(WebSettings webSettings, boolean isNightMode) {
        try {
            int nightMode = ViewsManager.getNightMode();
            // The setter is looked up only for night-mode value 2; any lookup or invoke failure is
            // printed and ignored.
            if (nightMode == 2) {
                Method actMethod = webSettings.getClass().getDeclaredMethod("setUseWebViewNightMode", new Class[]{Boolean.TYPE});
                actMethod.invoke(webSettings, new Object[]{Boolean.valueOf(isNightMode)});
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

    protected void setLoadingVisible(boolean visible) {
        // When hidden, the indicator is set to GONE rather than INVISIBLE, so it takes no layout
        // space.
        this.binding.loadingProgress.loadingView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showLoading(String url) {
        // The url argument has no effect on the indicator.
        this.setLoadingVisible(true);
    }

    public void hideLoading(String url) {
        this.setLoadingVisible(false);
    }

    public void loadUrlOnMainThread(String url) {
        // Posting moves the load onto the main looper. Unlike loadUrl, this path does not skip
        // empty URLs; LoadUrlRunnable only checks that the web view exists.
        this.handler.post(new LoadUrlRunnable(this, url));
    }
}
