/*
 * Verifies the typed account password against a remote endpoint for a confirmation dialog and,
 * when the server accepts it, closes the dialog and reports success to an optional listener.
 * checkPassword is the only entry point: it builds a form request with the cached access token,
 * the password text and a fixed action, and its asynchronous callbacks write any failure into the
 * dialog's tip area.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.PasswordDialogBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.Result;
import com.meizu.gamecenter.gameassistant.plugin.bean.ReturnData;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseBindingHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseView;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.common.http.StringRequest;
import com.meizu.gamecenter.gameassistant.plugin.ui.CheckPwdView;

import java.util.HashMap;
import java.util.Map;

public class PasswordCheckPresenter extends BaseBindingHolder<PasswordDialogBinding> {

    private String accountId;
    private BaseView view;
    private CheckPwdView.VerifyListener callback;
    /**
     * Opaque value handed back unchanged to the listener's onVerified so the caller can tell which
     * verification finished.
     */
    private int requestCode;

    public PasswordCheckPresenter(String accountId, BaseView view, PasswordDialogBinding binding, CheckPwdView.VerifyListener callback, int requestCode) {
        super(view, binding);
        this.view = view;
        this.accountId = accountId;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    private void showError(String error, boolean serverError) {
        binding.tipNotice.showTip(error, serverError);
    }

    public void checkPassword() {
        String password = binding.passwordEdit.getText().toString();
        StringRequest request = new StringRequest("https://id.example/uc/oauth/member/isValidPasswordByAction", new ResultCallback<String>() {
            @Override
            public void onError(int code, String msg) {
                // Uses the transport's message when there is one; an empty or null message falls
                // back to the generic password-check error text.
                if (!TextUtils.isEmpty(msg)) showError(msg, false);
                else showError(context.getString(R.string.checkPwdError), false);
            }

            @Override
            public void onSuccess(String s) {
                // The anonymous TypeToken keeps the generic argument Result at runtime, which a
                // plain class literal would lose, so Gson can fill value with a Result.
                ReturnData<Result> data = new Gson().fromJson(s, new TypeToken<ReturnData<Result>>() {
                }.getType());
                if (data.value.result) {
                    // The dialog is dismissed before onVerified runs, so the listener sees it
                    // already closed; a null callback just skips the notification.
                    view.dismiss();
                    if (callback != null)
                        callback.onVerified(requestCode);
                } else {
                    showError(data.message, false);
                }
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("access_token", UserInfoCache.getInstance().getUserBean(accountId).access_token);
        map.put("pwd", password);
        map.put("action", "close_push");
        request.putParams(map);
        request.execute();
    }
}
