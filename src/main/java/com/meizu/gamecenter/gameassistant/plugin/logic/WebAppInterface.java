/*
 * Exposes Java methods to a WebView page; only methods marked @JavascriptInterface can be called
 * from page script. The packageName given at construction selects the user in UserInfoCache and is
 * passed to the game center pages this bridge opens. Several methods take their own packageName
 * parameter, and inside those methods it shadows the field.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.bean.GameCenterPageInfo;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.util.GameCenterPageLauncher;

public class WebAppInterface {
	private WebView webView;
	private String packageName;
	private Context context;

	public WebAppInterface(Context c, WebView webView, String packageName) {
		this.webView = webView;
		this.context = c;
		this.packageName = packageName;
	}

	@JavascriptInterface
	public void onUxipEvent(String eventType) {
	}

	@JavascriptInterface
	public String getIMEI() {
		Log.d("ExternalJS", "getIMEI");
		return "";
	}

	@JavascriptInterface
	public String getUserId() {
		Log.d("ExternalJS", "getUserId");
		// Looks up the user cached for this bridge's package, not for any package the page names.
		UserBean userBean = UserInfoCache.getInstance().getUserBean(packageName);
		// Returns that user's id as stored, which may be null or empty.
		return userBean.user_id;
	}

	@JavascriptInterface
	public void onInstallButtonClick(int style, String orderId, String packageName, String button) {
	}

	@JavascriptInterface
	public boolean isAppInstalled(String packageName) {
		Log.d("ExternalJS", "isAppInstalled:" + packageName);
		return true;
	}

	@JavascriptInterface
	public void showToast(String message) {
		// Without a context, or with an empty message, no toast is shown.
		if (context != null) {
			if (TextUtils.isEmpty(message)) {
				return;
			}

			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	@JavascriptInterface
	public boolean updateApp(int style, String orderId, String packageName, String button) {
		Log.d("ExternalJS", "updateApp: " + style + ", " + orderId);

		// Passes the page's own packageName argument on, not the field. It returns false whatever
		// that call does.
		onInstallButtonClick(style, orderId, packageName, button);
		return false;
	}

	@JavascriptInterface
	public int getVersionCode(int style, String orderId) {
		Log.d("ExternalJS", "getVersionCode: " + style + ", " + orderId);
		return -1;
	}

	@JavascriptInterface
	public void onDestroy() {
		// Only the WebView reference is cleared; the context and packageName stay set.
		webView = null;
	}

	@JavascriptInterface
	public void subscribeSuccess(int pageId, String func, int contentId) {
		Log.d("ExternalJS", "subscribeSuccess:" + func);
	}

	@JavascriptInterface
	public void notifyFirstGameData(String func) {
	}

	@JavascriptInterface
	public void gotoGameCenter(int gamecenterPageType, String value, final int pageId, final String protal,
	                           final String name) {
		// The page info is built with this bridge's packageName field, so every page opened here
		// is tied to the game the bridge was made for.
		GameCenterPageInfo pageInfo = new GameCenterPageInfo(gamecenterPageType, pageId, protal, name, 0, 0, packageName,
				true);
		GameCenterPageLauncher.startPage(context, pageInfo);
	}

	@JavascriptInterface
	public void login() {
		Log.d("ExternalJS", "login:");
	}

	@JavascriptInterface
	public boolean oauthRequest(String isOpenWeixin, String isOpenQQ, String isSmsLogin) {
		return true;
	}

}
