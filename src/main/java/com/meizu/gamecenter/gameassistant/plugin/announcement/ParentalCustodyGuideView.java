/*
 * Shows a web page under a three-tab header, where each tab loads one of three fixed guide pages.
 * A tab click clears every tab, selects the clicked one, records its index in selectedTab and
 * loads that tab's URL. Page scripts can call the methods marked @JavascriptInterface. getUrl
 * reports the page for the current tab, and turnToBrowser hands a link to an external app.
 * selectedTab is the state shared between the click handler and those script calls.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.BaseWebViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.binding.ParentalCustodyHeaderBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.base.WebPageView;

import android.databinding.DataBindingUtil;

public class ParentalCustodyGuideView extends WebPageView {

    /**
     * Index 0, 1 and 2 belong to tab1, tab2 and tab3; selectedTab indexes this array.
     */
    private String[] guideUrls = {
            "https://game-res.example/resources/guard/html/word-introduce.html",
            "https://game-res.example/resources/guard/html/apply-guide.html",
            "https://game-res.example/resources/guard/html/common-question.html",
    };
    /**
     * Starts at 0 to match tab1, which the constructor marks selected; getUrl reads it.
     */
    private int selectedTab = 0;
    private ParentalCustodyHeaderBinding header;

    public ParentalCustodyGuideView(Context context, String url, String loginId, String title) {
        super(title, url, loginId, context);
        setWebViewFocusable(false);
        ((BaseWebViewBinding) binding).titleBar.setBackText(title);
        // With attachToRoot set to true, the inflated header is added into topPanel, which is then
        // made visible.
        header = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.parental_custody_header,
                ((BaseWebViewBinding) binding).topPanel, true);
        // The header routes its clicks to this view, so tab taps arrive in onClick.
        header.setClickListener(this);
        ((BaseWebViewBinding) binding).topPanel.setVisibility(View.VISIBLE);
        header.tab1.setSelected(true);
        ((BaseWebViewBinding)binding).webView.addJavascriptInterface(this, "EventJavascriptInterface");
    }

    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // Clears all three tabs before selecting the clicked view, so only one tab shows as
        // selected.
        resetTabs();
        v.setSelected(true);

        // Ids other than the three tabs change neither selectedTab nor the loaded page.
        switch (v.getId()) {
            case R.id.tab1:
                selectedTab = 0;
                loadUrl(guideUrls[0]);
                break;
            case R.id.tab2:
                selectedTab = 1;
                loadUrl(guideUrls[1]);
                break;
            case R.id.tab3:
                selectedTab = 2;
                loadUrl(guideUrls[2]);
                break;
        }

    }

    /**
     * Opens a URL from the page in whatever app handles ACTION_VIEW for it.
     */
    @JavascriptInterface
    public void turnToBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this URI; nothing to open.
        }
    }

    /**
     * Returns the URL of the currently selected tab. Android runs JavascriptInterface methods on a
     * WebView thread rather than the UI thread, while onClick writes selectedTab on the UI thread.
     */
    @JavascriptInterface
    public String getUrl() {
        return guideUrls[selectedTab];
    }

    @JavascriptInterface
    public String getTitle() {
        return  "";
    }

    /**
     * Called before each selection, so the previously selected tab is cleared.
     */
    private void resetTabs() {
        header.tab1.setSelected(false);
        header.tab2.setSelected(false);
        header.tab3.setSelected(false);
    }
}
