/*
 * Forwards member info to showVipLevel. Failures are ignored, so the VIP icon keeps what it showed
 * before.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.bean.MgcBean;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class MgcCallback implements ResultCallback<MgcBean> {
	final AccountPanelPresenter panel;

	MgcCallback(AccountPanelPresenter panel) {
		this.panel = panel;
	}


	@Override
	public void onSuccess(MgcBean mgc) {
		this.panel.showVipLevel(mgc);
	}

	@Override
	public void onFailure(int error_code, String error_msg) {
	}
}
