/*
 * Turns the balance response into a display amount for the panel header and the cached
 * accountBean, and asks for login when the request is unauthorized.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.bean.BalanceBean;
import com.meizu.gamecenter.gameassistant.plugin.binding.GameAssistantViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

class BalanceCallback implements ResultCallback<BalanceBean> {
	final AccountPanelPresenter panel;

	BalanceCallback(AccountPanelPresenter panel) {
		this.panel = panel;
	}

	@Override
	public void onSuccess(BalanceBean balance) {
		// BigDecimal keeps the sum of both deposits exact, and FLOOR truncates it to two decimals:
		// 12.345 plus 0.009 is 12.354, which shows as 12.35 and is never rounded up.
		BigDecimal money = BigDecimal.valueOf(balance.getAccountHandselDeposit()).add(BigDecimal.valueOf(balance.getAccountDeposit()));
		DecimalFormat df = new DecimalFormat("0.00");
		df.setRoundingMode(RoundingMode.FLOOR);
		String amount = String.valueOf(df.format(money));
		((GameAssistantViewBinding) panel.binding).widgetInfoHeader.balanceText.setText(String.format(panel.context.getString(R.string.account_detail_rmb), amount));
		UserBeanCache.getInstance().getUserBean(panel.packageName).accountBean.setBalance(amount);

	}

	@Override
	public void onFailure(int error_code, String error_msg) {
		// Only 401 opens login. Other errors leave the previous balance text in place.
		if (error_code == 401) {
			panel.openLogin();
		}
	}

}
