/*
 * Used by loadCouponIds, where subclassing keeps the String element type that a plain class
 * literal would lose to erasure.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Carries the generic type of the stored coupon id list for deserialization.
class CouponTypeToken extends TypeToken<ArrayList<String>> {
	final AccountPanelPresenter panel;

	CouponTypeToken(AccountPanelPresenter panel) {
		this.panel = panel;
	}
}
