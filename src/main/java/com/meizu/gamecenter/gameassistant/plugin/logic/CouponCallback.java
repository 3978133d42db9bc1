/*
 * Writes the coupon summary into the panel header and the cached accountBean, choosing between an
 * expiry warning and a plain total, and asks for login on auth errors.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.util.Log;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.bean.CouponList;
import com.meizu.gamecenter.gameassistant.plugin.binding.GameAssistantViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class CouponCallback implements ResultCallback<CouponList> {
	final AccountPanelPresenter panel;

	CouponCallback(AccountPanelPresenter panel) {
		this.panel = panel;
	}


	@Override
	public void onSuccess(CouponList couponBean) {
		String coupon;
		// Any expire count above zero takes priority: highlight color, expiry text and coupon type
		// 2. Otherwise the text uses the subtext color, the total and type 1, and the accountBean
		// gets the unit string rather than the header text.
		if (couponBean.expire > 0) {
			((GameAssistantViewBinding) panel.binding).widgetInfoHeader.couponText.setTextColor(panel.context.getResources().getColor(R.color.coupon_amount_prompt_color));
			coupon = String.format(panel.context.getResources().getString(R.string.coupon_expire_prompt), "" + couponBean.expire);
			UserBeanCache.getInstance().getUserBean(panel.packageName).accountBean.setCouponType(2, panel.context);
			UserBeanCache.getInstance().getUserBean(panel.packageName).accountBean.setCoupon(coupon);
		} else {
			((GameAssistantViewBinding) panel.binding).widgetInfoHeader.couponText.setTextColor(panel.context.getResources().getColor(R.color.subText_color));
			coupon = String.format(panel.context.getResources().getString(R.string.account_detail_coupon), "" + couponBean.total);
			UserBeanCache.getInstance().getUserBean(panel.packageName).accountBean.setCouponType(1, panel.context);
			UserBeanCache.getInstance().getUserBean(panel.packageName).accountBean.setCoupon(String.format(panel.context.getResources().getString(R.string.account_detail_coupon_unit), "" + couponBean.total));
		}
		((GameAssistantViewBinding) panel.binding).widgetInfoHeader.couponText.setText(coupon);
	}

	@Override
	public void onFailure(int error_code, String error_msg) {
		Log.e("GameAssitantLogic", error_msg);
		// Codes 401 and 198004 both open login. Every failure is logged with its message first.
		if (error_code == 401 || error_code == 198004) {
			panel.openLogin();
		}

	}

}
