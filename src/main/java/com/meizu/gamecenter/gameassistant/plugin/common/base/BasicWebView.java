/*
 * Hosts a WebView inside a base-view panel that also has a title bar, a loading spinner and an
 * error text. The constructor builds the WebView, adds it to contentPanel and configures it. When
 * the view is attached to a window, initToolbar wires the back button and loads url. A page start
 * shows the spinner and a page finish hides it after a 300 ms delay. Both go through one
 * main-looper handler, so a new page that starts can cancel a pending hide.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.ExceptionPanelBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.util.IntentInvoker;
import com.meizu.gamecenter.gameassistant.plugin.util.ReflectionUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BasicWebView extends BaseView<ExceptionPanelBinding> {

    protected WebView webView;

    private String backText;
    /**
     * Loaded on every attach to a window; an empty value loads nothing.
     */
    public String url = "";
    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared between onPageFinished, which schedules it, and onPageStarted, which cancels it.
     */
    private Runnable hideProgressTask;
    private final int delayMillis = 300;

    /**
     * Calls setUseWebViewNightMode by reflection only when ViewsManager.getNightMode() returns 2.
     * getDeclaredMethod finds only methods declared on the settings object's own runtime class. A
     * missing method or a failed call is printed and otherwise ignored.
     */
    private void applyNightMode(WebSettings setting, boolean useNightMode) {
        try {
            boolean isInNightMode = ViewsManager.getNightMode() == 2;
            if (isInNightMode) {
                Class cls = setting.getClass();
                Method method = cls.getDeclaredMethod("setUseWebViewNightMode",
                        boolean.class);
                method.invoke(setting, useNightMode);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void initWebView() {
        // Hides the spinner through onPageLoadFinished, which subclasses may override.
        hideProgressTask = new Runnable() {
            @Override
            public void run() {
                onPageLoadFinished("");
            }
        };
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            settings.setDomStorageEnabled(true);
            settings.setAppCacheEnabled(true);
            // Pages are always fetched from the network rather than from the HTTP cache.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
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
            settings.setLoadsImagesAutomatically(true);
            // Mixed-content mode is set only on API levels above 21, that is from 22 upward.
            if (Build.VERSION.SDK_INT > 21) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            settings.setBlockNetworkImage(false);
            // Passes false, so in night mode the WebView's own night rendering is switched off.
            applyNightMode(settings, false);

            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The hide waits 300 ms. If another page starts in that window, for example
                    // after a redirect, onPageStarted removes the hide and the spinner stays.
                    handler.postDelayed(hideProgressTask, delayMillis);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Shows the spinner first, then drops any hide still pending from the previous
                    // page.
                    onPageLoadStarted(url);
                    handler.removeCallbacks(hideProgressTask);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any certificate error cancels the load, so such pages never display.
                    handler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every navigation stays in this WebView. Links with this scheme prefix are
                    // swallowed without loading, all others are loaded here, and true is always
                    // returned.
                    if (url.startsWith("flyme://")) {
                        return true;
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Runs on each attach via onAttachedToWindow, so re-attaching reloads url; the back button
     * dismisses the view.
     */
    protected void initToolbar() {
        if (!TextUtils.isEmpty(backText)) {
            binding.titleBar.setBackText(backText);
        }

        binding.titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        loadUrl(url);
    }

    protected void loadUrl(String url) {
        // Ignores an empty URL and the case where WebView creation failed.
        if (!TextUtils.isEmpty(url) && webView != null) {
            webView.loadUrl(url);
        }
    }

    protected void showLoading(boolean isShow) {
        binding.loadingProgress.loadingView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void onPageLoadStarted(String url) {
        showLoading(true);
    }

    public void onPageLoadFinished(String url) {
        showLoading(false);
    }

    /**
     * Posts the load to the main looper, so it may be called from any thread. Unlike loadUrl, it
     * does not skip an empty URL.
     */
    public void loadUrlAsync(final String url) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl(url);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_web_view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initToolbar();
    }

    /**
     * binding and this.context come from BaseView and are used right after super returns.
     */
    public BasicWebView(String backText, String url, String stateId, Context context) {
        super(context, stateId);
        this.backText = backText;
        this.url = url;

        // 设备处于直接启动模式时，使用凭据加密存储的 Context 创建 WebView
        if (Build.VERSION.SDK_INT >= 24 && this.context.isDeviceProtectedStorage()) {
            try {
                // Fetches the credential-protected context reflectively. If that throws, webView
                // stays null and the error text is shown below.
                Context localContext = (Context) IntentInvoker.on(this.context)
                        .call("createCredentialProtectedStorageContext")
                        .get();
                webView = new WebView(localContext);
            } catch (Exception e) {
                Log.w("BasicWebView", e);
            }
        } else {
            webView = new WebView(this.context);
        }

        // 反射设置滚动条
        if (webView != null) {
            binding.exceptionText.setVisibility(View.GONE);
            try {
                // Swaps the vertical scrollbar thumb by reaching into the View's private scroll
                // cache. Any reflection failure is only logged and the default thumb stays.
                Object mScrollCache = ReflectionUtil.getField(webView, "mScrollCache");
                if (mScrollCache != null) {
                    Object obj = ReflectionUtil.getField(mScrollCache, "scrollBar");
                    if (obj != null) {
                        ReflectionUtil.invokeMethod(obj, "setVerticalThumbDrawable",
                                new Class[] {Drawable.class },
                                new Object[] {getResources()
                                        .getDrawable(R.drawable.mz_scrollbar_handle_vertical)});
                    }
                }
            } catch (Exception e) {
                Log.w("BasicWebView", "Exception:" + e.toString());
            }
            webView.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            // Fills contentPanel in both directions.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            binding.contentPanel.addView(webView, layoutParams);
        } else {
            // WebView获取错误时提示错误信息
            binding.exceptionText.setVisibility(View.VISIBLE);
        }

        // init webview settings
        initWebView();
    }

    /**
     * 设置WebView可获取焦点
     */
    public void setWebViewFocusable(boolean focusable) {
        if (webView != null) {
            webView.setFocusable(focusable);
        }
    }
}
