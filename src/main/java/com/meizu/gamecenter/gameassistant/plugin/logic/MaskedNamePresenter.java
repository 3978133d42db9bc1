/*
 * Fetches the user's stored certification info and provides the name masking that
 * MaskedNameCallback uses when it displays that info. loadAuthInfo sends the app id, user id and
 * access token read from the caches for packageName.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.text.TextUtils;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.bean.AuthInfo;
import com.meizu.gamecenter.gameassistant.plugin.binding.AuthInfoViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BasePresenter;
import com.meizu.gamecenter.gameassistant.plugin.common.request.JsonRequest;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;

import java.util.HashMap;
import java.util.Map;

public class MaskedNamePresenter extends BasePresenter<AuthInfoViewBinding> {

    private String packageName;

    public MaskedNamePresenter(String packageName, View view, AuthInfoViewBinding dataBinding) {
        super(view, dataBinding);
        this.packageName = packageName;
    }

    public void loadAuthInfo() {
        String uid = UserBeanCache.getInstance().getUserBean(packageName).user_id;
        // The user id appears both in the path and as the uid parameter.
        final String url = "https://api.game.example/game/flyme/certification/" + uid;
        JsonRequest<AuthInfo> request = new JsonRequest<>(url, AuthInfo.class,
                new MaskedNameCallback(this));
        String app_id = GameConfigCache.getInstance().getGameConfig(packageName).app_id;
        Map<String, String> params = new HashMap<>();
        params.put("app_id", app_id);
        params.put("uid", uid);
        params.put("access_token",
                UserBeanCache.getInstance().getUserBean(packageName).access_token);
        request.addParams(params);
        request.execute();
    }
    
    // replaces the last character with '*' for names of two or more characters
    String maskName(String s) {
        // Null or empty input is returned unchanged, and so is a single character; "ab" becomes
        // "a*" and "abc" becomes "ab*".
        if (!TextUtils.isEmpty(s) && s.length() >= 2) {
            s = s.substring(0, s.length() - 1) + "*";
        }
        return s;
    }

}
