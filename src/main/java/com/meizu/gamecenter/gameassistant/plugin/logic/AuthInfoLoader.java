/*
 * Fetches the real-name verification record for the account's user and shows it in the binding,
 * with the name masked and the id number shown exactly as returned. A failure only shows the
 * server message as a toast.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.bean.AuthInfo;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.binding.RealNameInfoBinding;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseBindingHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ObjectRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class AuthInfoLoader extends BaseBindingHolder<RealNameInfoBinding> {
    private String accountId;

    public AuthInfoLoader(String accountId, View view, RealNameInfoBinding binding) {
        super(view, binding);
        this.accountId = accountId;
    }

    public void loadAuthInfo() {
        // The user id is read once and used both in the path and as the uid parameter.
        String userId = UserInfoCache.getInstance().getUserBean(accountId).user_id;
        ResultCallback<AuthInfo> callback = new ResultCallback<AuthInfo>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(AuthInfo response) {
               binding.realNameView.setText(maskName(response.name));
               binding.idNumView.setText(response.identity_card_number);
            }
        };
        String url = "https://api.game.example/game/flyme/certification/" + userId;
        ObjectRequest<AuthInfo> request = new ObjectRequest<>(url, AuthInfo.class, callback);
        String app_id = GameConfigCache.getInstance().getGameConfig(accountId).app_id;
        Map<String, String> params = new HashMap<>();
        params.put("app_id", app_id);
        params.put("uid", userId);
        UserBean userBean = UserInfoCache.getInstance().getUserBean(accountId);
        params.put("access_token", userBean.access_token);
        // These parameters are sent without a timestamp or sign, unlike the feed requests.
        request.putParams(params);
        request.execute();
    }

    /**
     * Replaces only the last character with an asterisk, so "Alice" becomes "Alic*". Null, empty
     * and one-character names are returned unchanged.
     */
    private String maskName(String realName) {
        if(TextUtils.isEmpty(realName) || realName.length() < 2) {
            return realName;
        }
        return realName.substring(0, realName.length() - 1) + "*";
    }
}
