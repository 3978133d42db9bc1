/*
 * Submits the name and id number typed on the real-name page to the certification endpoint,
 * together with a device id and the user's token. A submitting flag keeps only one request in
 * flight, and both callbacks clear it. On success it sends a stats event, marks the cached user as
 * verified, shows a toast and dismisses the page. On failure it shows the server message inline
 * and disables the submit button.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.view.View;
import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.AuthInfo;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.binding.RealNameBinding;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseBindingHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ObjectRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.CustomToast;
import com.meizu.gamecenter.gameassistant.plugin.stats.StatsDispatcher;
import com.meizu.gamecenter.gameassistant.plugin.ui.AuthIdPage;
import com.meizu.gamecenter.gameassistant.plugin.util.PhoneInfo;

import java.util.HashMap;
import java.util.Map;

public class AuthSubmitLogic extends BaseBindingHolder<RealNameBinding> {
    /**
     * Set before the request and reset only inside a callback; while it is true, further calls to
     * submitAuth return at once.
     */
    private boolean submitting = false;
    private AuthIdPage view;
    private String accountId;


    public AuthSubmitLogic(String accountId, AuthIdPage view, RealNameBinding binding) {
        super(view, binding);
        this.accountId = accountId;
        this.view = view;
    }

    public void submitAuth() {
        if(submitting) {
            return;
        }
        submitting = true;
        // Both inputs are sent exactly as typed; no format or emptiness check happens here.
        String name = binding.nameEdit.getText().toString();
        String idNumber = binding.idNumEdit.getText().toString();
        UserBean userBean = UserInfoCache.getInstance().getUserBean(accountId);
        final String userId = userBean.user_id;
        ResultCallback<AuthInfo> callback = new ResultCallback<AuthInfo>() {
            @Override
            public void onError(int code, String msg) {
                submitting = false;
                showError(msg);
            }

            @Override
            public void onSuccess(AuthInfo response) {
               StatsDispatcher.newEventBuilder().setEventName("action_auth_success").send();
               // Auth state 1 is written to the cached user's bind state before the page closes.
               UserInfoCache.getInstance().getUserBean(accountId).bindStateBean.setAuthIdState(1, context);
               CustomToast.makeToast(context.getApplicationContext(), context.getResources().getString(R.string.auth_success), Toast.LENGTH_SHORT).show();
               view.dismiss();
               submitting = false;
            }
        };
        String url = "https://api.game.example/game/flyme/certification/submit/" + userId;
        ObjectRequest<AuthInfo> request = new ObjectRequest(url, AuthInfo.class, callback);
        Map<String, String> params = new HashMap<>();
        params.put("access_token", userBean.access_token);
        String app_id =  GameConfigCache.getInstance().getGameConfig(accountId).app_id;
        params.put("imei", PhoneInfo.getDeviceId2(context));
        params.put("app_id", app_id);
        params.put("name", name);
        params.put("identity_card_number", idNumber);
        request.putParams(params);
        request.execute();
    }

    private void showError(String msg) {
        binding.errorView.setVisibility(View.VISIBLE);
        binding.errorView.setText(msg);
        // Disables submit after an error; nothing in this class enables it again.
        binding.submitButton.setEnabled(false);
    }
}
