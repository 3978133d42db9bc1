/*
 * Fills the certification info view from an AuthInfo response: the name passes through maskName,
 * the ID number is shown exactly as returned, and a failure raises a short toast with the server
 * message.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.bean.AuthInfo;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class MaskedNameCallback implements ResultCallback<AuthInfo> {

    final MaskedNamePresenter presenter;

    MaskedNameCallback(MaskedNamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(AuthInfo object) {
        MaskedNamePresenter p = presenter;
        p.binding.realNameText.setText(p.maskName(object.name));
        p.binding.idNumText.setText(object.identity_card_number);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        Toast.makeText(presenter.context, message, Toast.LENGTH_SHORT).show();
    }

}
