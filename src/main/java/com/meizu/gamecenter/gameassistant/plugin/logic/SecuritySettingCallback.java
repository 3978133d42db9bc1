/*
 * Lights the header prompt dot when either the phone or the answer setting is not enabled, and
 * shows a toast with the server message on failure.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.bean.SecuritySettingData;
import com.meizu.gamecenter.gameassistant.plugin.bean.StateFromServer;
import com.meizu.gamecenter.gameassistant.plugin.binding.GameAssistantViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.util.ToastUtil;

class SecuritySettingCallback implements ResultCallback<SecuritySettingData> {
	final AccountPanelPresenter panel;

	SecuritySettingCallback(AccountPanelPresenter panel) {
		this.panel = panel;
	}

	@Override
	public void onSuccess(SecuritySettingData data) {
		// Only Boolean.TRUE counts as enabled, so false and null both count as disabled. This code
		// only ever makes the dot visible and never hides it.
		StateFromServer phoneState = data.phone == Boolean.TRUE ? StateFromServer.ENABLE : StateFromServer.DISABLE;
		StateFromServer answerState = data.answer == Boolean.TRUE ? StateFromServer.ENABLE : StateFromServer.DISABLE;
		if (phoneState != StateFromServer.ENABLE || answerState != StateFromServer.ENABLE) {
			((GameAssistantViewBinding) panel.binding).widgetInfoHeader.promptDot.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFailure(int error_code, String error_msg) {
		ToastUtil.showToast(error_msg);
	}

}
