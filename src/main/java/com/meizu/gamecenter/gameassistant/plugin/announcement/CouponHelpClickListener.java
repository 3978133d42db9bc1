/*
 * On click, builds a web page view titled with the common-problem string for a fixed help address,
 * passing the list page's title and context, turns its web focus off and shows it through the view
 * manager.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.common.base.WebPageView;

class CouponHelpClickListener implements View.OnClickListener {
    final CouponListView page;

    CouponHelpClickListener(CouponListView page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        WebPageView webView = new WebPageView(page.getResources().getString(R.string.common_problem),
                "http://game.res.vendor.example/resources/cs/html/coupon.html", page.title,
                page.context);
        webView.setWebViewFocusable(false);
        ViewsManager.showView((View) webView);
    }
}
