/*
 * Parses the password-check reply for PushClosePresenter. An accepted password closes the parent
 * view and notifies the listener with the stored position. A rejected one shows the server
 * message, and a failed request shows its error or a fixed fallback text.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.Result;
import com.meizu.gamecenter.gameassistant.plugin.bean.ReturnData;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class VerifyPasswordCallback implements ResultCallback<String> {

    final PushClosePresenter presenter;

    VerifyPasswordCallback(PushClosePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String content) {

        Gson json = new Gson();
        // The body is parsed as ReturnData<Result> through ResultTypeToken; a null body or a
        // missing value field makes the next line throw.
        ReturnData<Result> resultData = json.fromJson(content, new ResultTypeToken(this).getType());

        if(resultData.value.result){
            presenter.parentView.close();
            if(presenter.listener != null){
                presenter.listener.onNext(presenter.position);
            }
        }else{
            presenter.showError(resultData.message, false);
        }
    }

    @Override
    public void onFailure(int reason, String error) {
        // A null or empty error falls back to the checkPwdError string.
        if(!TextUtils.isEmpty(error)){
            presenter.showError(error, false);
        }else{
            presenter.showError(presenter.context.getString(R.string.checkPwdError), false);
        }
    }
}
