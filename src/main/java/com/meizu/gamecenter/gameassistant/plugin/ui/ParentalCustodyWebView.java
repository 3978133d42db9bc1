/*
 * Web panel with a three-tab header that switches among three fixed pages, plus a JavaScript
 * bridge for the loaded page. The constructor inflates the header into the top panel, selects the
 * first tab and registers this object under EventJavascriptInterface. A tab click updates
 * selectedIndex and loads that tab's page. The page can ask for the URL through getUrl and open
 * links in an external app through turnToBrowser.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.ExceptionPanelBinding;
import com.meizu.gamecenter.gameassistant.plugin.binding.ThreeTextBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BasicWebView;

public class ParentalCustodyWebView extends BasicWebView {

    /**
     * Pages in tab order, indexed 0 to 2; selectedIndex points into this array.
     */
    private String[] pageUrls = {
        "https://game-res.vendor.example/resources/guard/html/word-introduce.html",
        "https://game-res.vendor.example/resources/guard/html/apply-guide.html",
        "https://game-res.vendor.example/resources/guard/html/common-question.html"
    };
    /**
     * Starts at 0 to match the first tab that the constructor selects.
     */
    private int selectedIndex = 0;
    private ThreeTextBinding headerBinding;

    public ParentalCustodyWebView(Context context, String url, String exceptionMsg, String exceptionTitle) {
        super(exceptionTitle, url, exceptionMsg, context);

        setWebViewFocusable(false);
        binding.titleBar.setBackText(exceptionTitle);

        // Inflated with attach set to true, so the header is added to topPanel right away.
        headerBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.parental_custody_header,
                binding.topPanel,
                true);
        headerBinding.setClickListener(this);
        binding.topPanel.setVisibility(View.VISIBLE);
        headerBinding.firstText.setSelected(true);

        //webView添加JS交互
        if(webView != null){
            // Page scripts can reach only the @JavascriptInterface methods under this name.
            webView.addJavascriptInterface(this, "EventJavascriptInterface");
        }
    }

    private void deselectTabs() {
        headerBinding.firstText.setSelected(false);
        headerBinding.secondText.setSelected(false);
        headerBinding.thirdText.setSelected(false);
    }

    /**
     * Passes the URL unchanged to the base loader.
     */
    @Override
    protected void loadUrl(String url) {
        String newUrl = url;
        super.loadUrl(newUrl);
    }

    /**
     * Always returns an empty string to the page.
     */
    @JavascriptInterface
    public String getTitle() {
        return "";
    }

    /**
     * Returns the URL of the selected tab, which follows tab clicks rather than the page's own
     * address.
     */
    @JavascriptInterface
    public String getUrl() {
        return pageUrls[selectedIndex];
    }

    /**
     * Clears all tabs and selects the tapped view before checking its id, so an unknown id leaves
     * that view selected and loads nothing.
     */
    @Override
    public void onClick(View v) {
        deselectTabs();
        v.setSelected(true);
        String url;
        switch (v.getId()) {
            case R.id.tab1:
                selectedIndex = 0;
                url = pageUrls[0];
                break;
            case R.id.tab2:
                selectedIndex = 1;
                url = pageUrls[1];
                break;
            case R.id.tab3:
                selectedIndex = 2;
                url = pageUrls[2];
                break;
            default:
                return;
        }
        loadUrl(url);
    }

    /**
     * Opens the URL with ACTION_VIEW in a new task, since starting an activity from a non-activity
     * context needs that flag.
     */
    @JavascriptInterface
    public void turnToBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this URI; nothing to open.
        }
    }
}
