/*
 * Collects one coupon for the current user. It first logs a stats event, then sends a request
 * carrying the game's app id, the user's access token and the coupon id to a collect endpoint
 * whose path holds the user id. The reply is parsed as JSON into ReturnData. Code 200 becomes
 * onSuccess("") on the caller's callback, and any other code becomes onError with the server's
 * code and message. GrabCallback is the per-position listener that CouponItemBinder reports
 * results to.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meizu.gamecenter.gameassistant.plugin.bean.CouponItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.ReturnData;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.common.http.StringRequest;
import com.meizu.gamecenter.gameassistant.plugin.stats.StatsDispatcher;

public class CouponGrabber {
	public interface GrabCallback {
		void onGrabSuccess(int position);

		void onGrabFail(int status, String result);
	}

	/**
	 * /game/coupon/collect/{UID}
	 */
	public void grabCoupon(CouponItem couponItem, String packageName, ResultCallback<String> callback,
							  String currentPage) {
		// The event is sent before the request starts, so it counts attempts, including those that
		// later fail.
		StatsDispatcher.newEventBuilder()
				.setEventId("coupon_obtain")
				.addParam("coupon_id", String.valueOf(couponItem.id))
				.addParam("coupon_name", String.valueOf(couponItem.name))
				.addParam("current_page", currentPage)
				.send();
		String app_id = GameConfigCache.getInstance().getGameConfig(packageName).app_id;
		final UserBean userBean = UserInfoCache.getInstance().getUserBean(packageName);
		// %1$s takes the first format argument, so the user id becomes the last path segment.
		String url = String.format("https://api.gamecenter.example/game/coupon/collect/%1$s", userBean.user_id);
		StringRequest request = new StringRequest(url, new ResultCallback<String>() {
			@Override
			public void onError(int status, String result) {
				if (callback != null) {
					// Transport failures pass the status and body through unchanged.
					callback.onError(status, result);
				}
			}

			@Override
			public void onSuccess(String result) {
				// An empty body calls neither callback method, so the caller gets no answer for
				// that request.
				if (!TextUtils.isEmpty(result)) {
					Gson gson = new Gson();
					ReturnData returnData = gson.fromJson(result,
							new TypeToken<ReturnData<Object>>() {}.getType());
					if (returnData.code == 200) {
						if (callback != null) {
							// Success carries an empty string, and the server's payload is not
							// passed on.
							callback.onSuccess("");
						}
					} else {
						if (callback != null) {
							// A reply that parsed but has a code other than 200 is reported as an
							// error with the server's code and message.
							callback.onError(returnData.code, returnData.message);
						}
					}
				}
			}
		});
		request.putParam("app_id", app_id);
		request.putParam("access_token", userBean.access_token);
		request.putParam("task_id", couponItem.id);
		request.execute();

	}
}
