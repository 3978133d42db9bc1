/*
 * Drives the account panel of the game assistant overlay. Each load method builds a JsonRequest
 * from GameConfigCache and UserBeanCache data for the panel's package and hands it to a callback.
 * Balance, coupon, VIP, security and welfare results go to package-private callbacks that read
 * this presenter's binding, context and packageName and write into the header and the cached
 * accountBean. Data items, new counts and gift detail go to the caller's ResultCallback instead.
 * Coupon ids seen earlier are kept as JSON in preferences, per package and user, so later lists
 * can be diffed against them.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.meizu.gamecenter.gameassistant.plugin.GameAssistantView;
import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.bean.BalanceBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.CouponList;
import com.meizu.gamecenter.gameassistant.plugin.bean.DataItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.DatanewCount;
import com.meizu.gamecenter.gameassistant.plugin.bean.GameConfig;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.MgcBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.SecuritySettingData;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.WalfarePage;
import com.meizu.gamecenter.gameassistant.plugin.binding.GameAssistantViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.ServerUrls;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BasePresenter;
import com.meizu.gamecenter.gameassistant.plugin.common.request.JsonRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.util.DailyPromptUtil;
import com.meizu.gamecenter.gameassistant.plugin.util.GiftStatusStore;
import com.meizu.gamecenter.gameassistant.plugin.util.PackageUtil2;
import com.meizu.gamecenter.gameassistant.plugin.util.PreferenceHelper;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;
import com.qihoo360.replugin.b_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AccountPanelPresenter extends BasePresenter<GameAssistantViewBinding> {
	private final String userType = "1";
	private final String dataType = "1";
	private final String platformType = "1";
	private GameAssistantView assistantView;

	String packageName;

	public AccountPanelPresenter(GameAssistantView assistantView, GameAssistantViewBinding binding, String packageName) {
		super(assistantView, binding);
		this.assistantView = assistantView;
		this.packageName = packageName;
	}

	/**
	 * Fails at once through the callback, with code -1 and an empty message, when either argument
	 * is null. Otherwise the request goes through refresh from BasePresenter rather than execute.
	 */
	public void loadDataItems(UserBean userBean, GameConfig gameConfig, ResultCallback<DataItem> callback) {
		if (userBean != null && gameConfig != null) {
			String uri_host = String.format("https://api.games.example/game/data/list/%1$s", new Object[]{gameConfig.app_id});
			JsonRequest<DataItem> request = new JsonRequest(uri_host, DataItem.class, callback);

			request.addParam("game_type", "1");
			request.addParam("url_types", "1,2");
			request.addParam("access_token", userBean.access_token);
			this.refresh(request);
		} else {
			callback.onFailure(-1, "");
		}
	}

	/**
	 * Reads both caches without null checks, so packageName needs a cached GameConfig and
	 * UserBean. The result reaches CouponCallback, which sets the coupon text and the accountBean.
	 */
	public void loadCoupons() {
		JsonRequest<CouponList> request = new JsonRequest("https://api.games.example/game/coupon/user_list", CouponList.class, new CouponCallback(this));
		Map<String, String> params = new HashMap();
		params.put("app_id", GameConfigCache.getInstance().getGameConfig(packageName).app_id);
		UserBean userBean = UserBeanCache.getInstance().getUserBean(packageName);
		params.put("uid", userBean.user_id);
		params.put("query_type", "1");
		params.put("index", String.valueOf(-1));
		params.put("size", "1");
		params.put("access_token", userBean.access_token);
		request.addParams(params);
		request.execute();
	}

	/**
	 * BalanceCallback shows and caches the summed balance, and opens login on a 401.
	 */
	public void loadBalance(UserBean userBean) {
		JsonRequest<BalanceBean> request = new JsonRequest(ServerUrls.accountUrl, BalanceBean.class, new BalanceCallback(this));
		request.addParam("access_token", userBean.access_token);
		request.execute();
	}

	/**
	 * An empty or null URL leaves the ImageView untouched. Otherwise xUtils loads a circular image
	 * and shows the default account icon while loading and on failure.
	 */
	public void loadAvatar(ImageView imgView, String imgUrl) {
		if (!TextUtils.isEmpty(imgUrl)) {
			ImageOptions imgOpt = new org.xutils.image.ImageOptions.Builder()
					.setLoadingDrawableId(R.drawable.ic_account_default)
					.setFailureDrawableId(R.drawable.ic_account_default)
					.setUseMemCache(true).setCircular(true).setIgnoreGif(false).build();
			x.image().bind(imgView, imgUrl, imgOpt);
		}
	}

	public void loadWelfare(final String packageName) {

		// The loading view is added before the request so it appears at once. WelfareCallback
		// removes it with removeAllViews when a URL arrives.
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.loading_progress_container, null);
		binding.contentPanel.setVisibility(View.VISIBLE);
		binding.contentPanel.addView(view);

		JsonRequest<WalfarePage> request = new JsonRequest("https://api.games.example/game/welfare",
				WalfarePage.class, new WelfareCallback(this, packageName));
		Map<String, String> params = new HashMap<>();
		params.put("package_name", packageName);
		params.put("ts", String.valueOf(System.currentTimeMillis()));
		params.put("version", String.valueOf(PackageUtil2.getVersionCode("com.meizu.flyme.gamecenter", context)));
		params.put("url_version", "25");
		request.addParams(params);
		// The signature covers only the four params in the map, timestamp included. It is added
		// after them, so it is not part of its own input.
		request.addParam("sign", SignUtil.sign(params, "SIGN_KEY_PLACEHOLDER"));
		request.execute();
	}

	/**
	 * When no GameConfig is cached, the app id in the path and in the params stays empty. The
	 * UserBean for packageName must be cached.
	 */
	public void loadNewCounts(Context context, String packageName, String userId, ResultCallback<DatanewCount> callback) {
		String uri = "";
		if (GameConfigCache.getInstance().getGameConfig(packageName) != null) {
			uri = GameConfigCache.getInstance().getGameConfig(packageName).app_id;
		}
		String uri_host = String.format("https://api.games.example/game/data/count/%1$s",
				new Object[]{uri});
		JsonRequest<DatanewCount> request = new JsonRequest(uri_host, DatanewCount.class, callback);
		Map<String, String> params = new HashMap<>();
		UserBean userBean = UserBeanCache.getInstance().getUserBean(packageName);
		params.put("app_id", uri);
		params.put("access_token", userBean.access_token);
		params.put("game_type", "1");
		params.put("url_types", "1,2");
		params.put("gift_last_request_time", String.valueOf(GiftStatusStore.getGiftRequestTime(context, packageName, userId)));
		// The gift and welfare times use the userId argument, but the notice time is looked up
		// with the cached user's user_id.
		params.put("notice_last_request_time", String.valueOf(GiftStatusStore.getNoticeRequestTime(context, packageName, UserBeanCache.getInstance().getUserBean(packageName).user_id)));
		params.put("welfare_last_request_time", String.valueOf(GiftStatusStore.getWelfareRequestTime(context, packageName, userId)));
		String gameKey = "";
		if (GameConfigCache.getInstance().getGameConfig(packageName) != null) {
			gameKey = GameConfigCache.getInstance().getGameConfig(packageName).app_key;

		}
		// Signed with the game's app_key before version is put, so version is sent but is not
		// covered by the signature.
		params.put("sign", SignUtil.sign(params, gameKey));
		params.put("version", "25");
		request.addParams(params);
		request.execute();

	}


	/**
	 * Requests the settings only when DailyPromptUtil allows a bind prompt for this user.
	 * SecuritySettingCallback may then show the header prompt dot.
	 */
	public void loadSecuritySettings() {
		UserBean userBean = UserBeanCache.getInstance().getUserBean(packageName);
		if (DailyPromptUtil.shouldShowBindPrompt(context, userBean.user_id)) {
			JsonRequest<SecuritySettingData> request = new JsonRequest("https://member.games.example/uc/oauth/member/getUserSecuritySetting",
					SecuritySettingData.class, new SecuritySettingCallback(this));
			request.addParam("access_token", UserBeanCache.getInstance().getUserBean(packageName).access_token);
			request.execute();
		}
	}

	/**
	 * Example: stored ids [a, b] and current ids [b, c, d] give 2, so the header shows two new
	 * coupons and true is returned. Null current ids give -1 and return false without touching the
	 * view.
	 */
	public boolean hasNewCoupons(String[] couponIds, String userId) {
		ArrayList<String> ids = loadCouponIds(userId);
		int count = countNewCoupons(ids, couponIds);
		if (count > 0) {
			this.showNewCoupons(count);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Stores the array as JSON under the same package-and-user key that loadCouponIds reads, so
	 * ids are tracked per game and per account.
	 */
	public void saveCouponIds(String[] couponIds, String userId) {
		Gson json = new Gson();
		String couponIdsStr = json.toJson(couponIds);
		PreferenceHelper.putString("coupon_id_list_" + packageName + "_" + userId, couponIdsStr,
				context);
	}

	/**
	 * Does nothing for a null bundle. Any exception inside is printed and swallowed, so the caller
	 * never sees it.
	 */
	public void checkUpdate(Bundle bundle) {
		if (bundle != null) {
			try {
				// A missing key gives -1, which is never above an installed versionCode, so
				// nothing is passed on.
				int newVersion = bundle.getInt("assistant_plugin_version", -1);
				Log.i("GameAssitantLogic", "checkAndUpdate new version:" + newVersion);
				if (b_2.b() != null) {
					SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
					long lastTime = sharedPreferences.getLong("last_check_time", 0L);
					// checks at most once a day
					if (System.currentTimeMillis() - lastTime > 86400000L) {
						PackageInfo packageInfo = b_2.b().getPackageManager().getPackageArchiveInfo(b_2.b().getPackageCodePath(), 0);
						// The check time is saved before the versions are compared, so the next
						// check waits a full day even when no update follows.
						sharedPreferences.edit().putLong("last_check_time", System.currentTimeMillis()).commit();
						if (packageInfo != null) {
							// Only a strictly larger version together with a non-empty path is
							// passed to b_2.a.
							if (newVersion > packageInfo.versionCode) {
								String targetPath = bundle.getString("assistant_plugin_path", "");
								Log.i("GameAssitantLogic", "new version:" + newVersion + "   plugin version" + packageInfo.versionCode + "  update path" + targetPath);
								if (!TextUtils.isEmpty(targetPath)) {
									b_2.a(targetPath);
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The token goes into the query string rather than a param. MgcCallback passes the result to
	 * showVipLevel.
	 */
	public void loadMgcInfo() {
		String mgcUrl = "https://mgc.games.example/oauth/memeber/baseinfo?from=client&access_token=" + UserBeanCache.getInstance().getUserBean(packageName).access_token;
		JsonRequest<MgcBean> mgcRequest = new JsonRequest<>(mgcUrl, MgcBean.class, new MgcCallback(this));
		mgcRequest.execute();
	}

	public void loadGiftDetail(GiftItem giftItem, final String packageName, ResultCallback<GiftItem> callback) {
		JsonRequest<GiftItem> request = new JsonRequest("https://api.games.example/game/gift/detail",
				GiftItem.class, callback);
		Map<String, String> params = new HashMap<>();
		params.put("gift_id", String.valueOf(giftItem.id));
		params.put("access_token", UserBeanCache.getInstance().getUserBean(packageName).access_token);
		request.addParams(params);
		request.execute();
	}

	/**
	 * An empty or missing stored string makes Gson return null, which countNewCoupons treats as no
	 * ids seen yet.
	 */
	private ArrayList<String> loadCouponIds(String userId) {
		String couponIdsStr = PreferenceHelper.getString("coupon_id_list_" + packageName + "_" + userId, "",
				context);
		Type type = new CouponTypeToken(this).getType();
		ArrayList<String> couponIds = (ArrayList) (new Gson()).fromJson(couponIdsStr, type);
		return couponIds;
	}

	/**
	 * Returns -1 for null new ids and the full length when nothing was stored. Otherwise it counts
	 * the new ids missing from the stored list, and a duplicate in the new array is counted each
	 * time.
	 */
	private int countNewCoupons(ArrayList<String> oldCouponIds, String[] newCouponIds) {
		int count = 0;
		if (newCouponIds == null) {
			count = -1;
		} else if (oldCouponIds == null) {
			count = newCouponIds.length;
		} else {
			for (int i = 0; i < newCouponIds.length; ++i) {
				if (!oldCouponIds.contains(newCouponIds[i])) {
					++count;
				}
			}
		}
		return count;
	}

	/**
	 * Shows the prompt dot and highlight color, then records coupon type 0 and the same text in
	 * the cached accountBean.
	 */
	private void showNewCoupons(int newCouponCount) {
		((GameAssistantViewBinding) binding).widgetInfoHeader.promptDot.setVisibility(View.VISIBLE);
		((GameAssistantViewBinding) binding).widgetInfoHeader.couponText.setTextColor(context.getResources().getColor(R.color.coupon_amount_prompt_color));
		String coupon = String.format(context.getResources().getString(R.string.coupon_new_add), "" + newCouponCount);
		((GameAssistantViewBinding) binding).widgetInfoHeader.couponText.setText(coupon);
		UserBeanCache.getInstance().getUserBean(packageName).accountBean.setCouponType(0, context);
		UserBeanCache.getInstance().getUserBean(packageName).accountBean.setCoupon(coupon);

	}

	/**
	 * Levels -1 and 0 leave the current drawable unchanged. Levels 1 to 5 pick icons[level - 1],
	 * and 6 or more clamp to the last icon: level 3 gives icon_vip3 and level 9 gives icon_vip6.
	 */
	void showVipLevel(MgcBean mgc) {
		int level = mgc.lv;
		int[] icons = {R.drawable.icon_vip1, R.drawable.icon_vip2, R.drawable.icon_vip3,
				R.drawable.icon_vip4, R.drawable.icon_vip5, R.drawable.icon_vip6
		};
		if (level == -1 || level == 0) {
			//vip 等级为0 不显示等级图标
		} else {
			int position = level >= 6 ? icons.length - 1 : level - 1;
			Drawable drawable = context.getResources().getDrawable(icons[position]);
			// setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
			// width and height before it goes to the right of the text.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			((GameAssistantViewBinding) binding).widgetInfoHeader.vipText.setCompoundDrawables(null, null, drawable, null);
		}

	}

	/**
	 * Sends a type-11 bundle with this package through the view's controller. The balance and
	 * coupon callbacks call this on auth errors.
	 */
	final void openLogin() {
		Bundle bundle = new Bundle();
		bundle.putInt("type", 11);
		bundle.putString("packageName", packageName);
		assistantView.mController.sendBundle(bundle);
	}

}
