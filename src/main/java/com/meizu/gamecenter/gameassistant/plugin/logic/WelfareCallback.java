/*
 * Puts the welfare page into the panel once its URL arrives, or shows the empty view when there is
 * no URL or the request fails.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.meizu.gamecenter.gameassistant.plugin.bean.WalfarePage;
import com.meizu.gamecenter.gameassistant.plugin.announcement.WelfareWebView;
import com.meizu.gamecenter.gameassistant.plugin.binding.GameAssistantViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class WelfareCallback implements ResultCallback<WalfarePage> {
	final AccountPanelPresenter panel;
	final String packageName;

	WelfareCallback(AccountPanelPresenter panel, String packageName) {
		this.panel = panel;
		this.packageName = packageName;
	}

	@Override
	public void onSuccess(WalfarePage welfare) {
		// A non-empty URL hides the header and replaces everything in contentPanel, including the
		// loading view from loadWelfare, with a full-size WelfareWebView for the stored package
		// name.
		if (welfare != null && !TextUtils.isEmpty(welfare.url)) {
			WelfareWebView webView = new WelfareWebView("", welfare.url, packageName, panel.context);
			((GameAssistantViewBinding) panel.binding).headerLayout.setVisibility(View.GONE);
			((GameAssistantViewBinding) panel.binding).contentPanel.setVisibility(View.VISIBLE);
			((GameAssistantViewBinding) panel.binding).contentPanel.removeAllViews();
			((GameAssistantViewBinding) panel.binding).contentPanel.addView(webView,
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		} else {
			((GameAssistantViewBinding) panel.binding).emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only the empty view changes here. contentPanel keeps whatever it already holds.
	 */
	@Override
	public void onFailure(int error_code, String error_msg) {

		((GameAssistantViewBinding) panel.binding).emptyView.setVisibility(View.VISIBLE);
	}

}
