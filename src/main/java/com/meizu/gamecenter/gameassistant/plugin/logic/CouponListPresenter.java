/*
 * Loads the coupons the user already holds in pages of ten, using nextIndex as a cursor. The
 * cursor is -1 for the first request and afterwards is the index the server returned. Before the
 * coupons go to the adapter, each one is marked as expiring soon or not, and CouponItemBinder
 * turns that flag into a tag. reload resets the cursor and loads again, and loadMore asks again
 * unless the cursor equals 1. Errors show the server text as a toast; both outcomes call
 * onLoadComplete.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.text.TextUtils;

import com.meizu.gamecenter.gameassistant.plugin.common.adapter.BaseRecyclerAdapter;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseBindingHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseListView;
import com.meizu.gamecenter.gameassistant.plugin.binding.RecyclerListBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.CouponInfo;
import com.meizu.gamecenter.gameassistant.plugin.bean.CouponList;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ObjectRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.util.ToastUtil;

public class CouponListPresenter extends BaseBindingHolder<RecyclerListBinding> {

	private BaseRecyclerAdapter adapter;
	private BaseListView listView;
	private String packageName;
	/**
	 * Cursor sent as index: -1 asks for the first page, and later values come from the last
	 * non-empty response.
	 */
	private int nextIndex = -1;

	public CouponListPresenter(BaseListView listView, String packageName, RecyclerListBinding binding, BaseRecyclerAdapter adapter) {
		super(listView, binding);
		this.adapter = adapter;
		this.packageName = packageName;
		this.listView = listView;
		loadCoupons();
	}

	private boolean isExpiringSoon(CouponInfo couponInfo, long systemTime) {
		// Both values are in milliseconds. The remaining time is turned into whole days with
		// integer division, which rounds down.
		long diff2endtime = couponInfo.end_time - systemTime;
		if (diff2endtime > 0) {
			// Example: 4.9 days left gives 4, so true; exactly 5 days gives 5, so false. A coupon
			// already past its end time gives false.
			return ((diff2endtime / 1000) / (24 * 3600)) < 5;
		}
		return false;
	}

	private void loadCoupons() {
		ObjectRequest<CouponList> request = new ObjectRequest<>("https://api.gamecenter.example/game/coupon/user_list",
				CouponList.class, new ResultCallback<CouponList>() {
			@Override
			public void onError(int status, String result) {
				ToastUtil.showToast(result);
				listView.onLoadComplete();
			}

			@Override
			public void onSuccess(CouponList couponList) {
				// A null or empty list leaves the cursor as it was and adds nothing, but still
				// ends loading.
				if (couponList  != null && couponList.values != null && couponList.values.size() > 0) {
					nextIndex = couponList.index;
					for (int i = 0; i < couponList.values.size(); i++) {
						CouponInfo couponInfo = couponList.values.get(i);
						// The flag is computed against the server's systemTime, not the device
						// clock.
						couponInfo.isGoingInvalidate = isExpiringSoon(couponInfo, couponList.systemTime);
					}
					adapter.addItems(couponList.values);
				}
				listView.onLoadComplete();
			}
		});
		UserBean userBean = UserInfoCache.getInstance().getUserBean(packageName);
		// TextUtils.isEmpty also covers null, so this sends null whenever the user id is empty.
		String uid = userBean.user_id != null && !TextUtils.isEmpty(userBean.user_id) ? userBean.user_id : null;
		request.putParam("app_id", GameConfigCache.getInstance().getGameConfig(packageName).app_id);
		request.putParam("access_token", userBean.access_token);
		request.putParam("uid", uid);
		request.putParam("query_type", "1");
		request.putParam("index", nextIndex);
		request.putParam("size", "10");
		// Unlike the other presenters, this runs the request through the base holder's execute.
		this.execute(request);
	}

	public void reload() {
		// The cursor is reset before loading so the request asks for the first page again.
		nextIndex = -1;
		loadCoupons();
	}

	public void loadMore() {
		// Any cursor other than 1 triggers another request, including -1.
		if(nextIndex != 1) {
			loadCoupons();
		} else {
			listView.hideLoading();
			adapter.hideFooter();
		}
	}
}
