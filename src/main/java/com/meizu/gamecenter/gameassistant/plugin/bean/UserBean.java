/*
 * Holds a signed-in user's tokens and profile, converts them to and from a Bundle, and works out
 * the names the UI shows. fromBundle and toBundle share one set of keys, but bindStateBean and
 * accountBean are never part of the bundle, so a restored user has both null until something else
 * sets them. refreshPhone ties these parts together: it updates the phone, marks the bind state,
 * then passes the whole bundle, with a type and package name added, to ServiceController.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.meizu.gamecenter.gameassistant.plugin.logic.ServiceController;
import com.meizu.gamecenter.gameassistant.plugin.util.FlymeEmailUtil;

public class UserBean extends BaseBean {
    public String access_token;
    public String refresh_token;
    public String token_type;
    public String expires_in;
    public String scope;
    public String icon;
    public String phone;
    public String email;
    public String nickname;
    public String user_id;
    public long sub_id;
    public String flyme;
    public String channel_id;

    public BindStateBean bindStateBean;

    public AccountBean accountBean;

    public String degradeAccessToken;
    public String degradeRefreshToken;

    /**
     * Returns the stored channel when it is non-empty, and otherwise the fixed fallback; an empty
     * string counts as unset.
     */
    public String getChannelId() {
        if (!TextUtils.isEmpty(channel_id)) {
            return channel_id;
        }
        return "102002";
    }

    /**
     * Returns null for a null bundle. Every string except channel_id defaults to "", and Bundle
     * also gives that default when a null was stored. channel_id stays null when missing, and
     * getChannelId then replaces it with its fallback.
     */
    public static UserBean fromBundle(Bundle bundle) {
        if (bundle != null) {
            UserBean userBean = new UserBean();
            userBean.access_token = bundle.getString("access_token", "");
            userBean.refresh_token = bundle.getString("refresh_token", "");
            userBean.token_type = bundle.getString("token_type", "");
            userBean.expires_in = bundle.getString("expires_in", "");
            userBean.scope = bundle.getString("scope", "");
            userBean.icon = bundle.getString("icon", "");
            userBean.phone = bundle.getString("phone", "");
            userBean.email = bundle.getString("email", "");
            userBean.nickname = bundle.getString("nickname", "");
            userBean.user_id = bundle.getString("user_id", "");
            userBean.sub_id = bundle.getLong("sub_id", 0);
            userBean.flyme = bundle.getString("flyme", "");

            userBean.degradeAccessToken = bundle.getString("degradeAccessToken", "");
            userBean.degradeRefreshToken = bundle.getString("degradeRefreshToken", "");
            userBean.channel_id = bundle.getString("channel_id");
            return userBean;
        }
        return null;
    }

    /**
     * Writes every field except bindStateBean and accountBean, null strings included, into a new
     * bundle, using the keys fromBundle reads back.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("access_token", access_token);
        bundle.putString("refresh_token", refresh_token);
        bundle.putString("token_type", token_type);
        bundle.putString("expires_in", expires_in);
        bundle.putString("scope", scope);
        bundle.putString("icon", icon);
        bundle.putString("phone", phone);
        bundle.putString("email", email);
        bundle.putString("nickname", nickname);
        bundle.putString("user_id", user_id);
        bundle.putLong("sub_id", sub_id);
        bundle.putString("flyme", flyme);
        bundle.putString("degradeAccessToken", degradeAccessToken);
        bundle.putString("degradeRefreshToken", degradeRefreshToken);
        bundle.putString("channel_id", channel_id);
        return bundle;
    }

    /**
     * Tries the names in order: nickname, then phone, then the flyme name with its suffix added,
     * then nickname again, which by that point is empty or null.
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        } else {
            return getLoginName();
        }
    }

    /**
     * Phone takes priority over the flyme name. When both are empty, it returns nickname as it is,
     * which may be empty or null.
     */
    public String getLoginName() {
        if (!TextUtils.isEmpty(phone)) {
            return phone;
        } else if (!TextUtils.isEmpty(flyme)) {
            return FlymeEmailUtil.addFlymeSuffix(flyme);
        } else {
            return nickname;
        }
    }

    /**
     * Does nothing for a null or empty phone. Otherwise bindStateBean must already be set, because
     * it is dereferenced. The phone is assigned before toBundle runs, so the bundle handed to
     * invokeServiceAsync carries the new number; no result is read back here.
     */
    public void refreshPhone(String phone, String packageName, Context context) {
        if (!TextUtils.isEmpty(phone)) {
            this.phone = phone;
            bindStateBean.setBindPhoneState(1, packageName, context);

            Bundle b = toBundle();
            // Adds the type and packageName keys on top of the user fields, so the service gets
            // both in one bundle.
            b.putInt("type", 3001);
            b.putString("packageName", packageName);
            new ServiceController(context).invokeServiceAsync(b);
        }
    }

    /**
     * Includes bindStateBean's own string form but not accountBean.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "access_token='" + access_token + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", token_type='" + token_type + '\'' +
                ", expires_in='" + expires_in + '\'' +
                ", scope='" + scope + '\'' +
                ", icon='" + icon + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", nickname='" + nickname + '\'' +
                ", user_id='" + user_id + '\'' +
                ", sub_id='" + sub_id + '\'' +
                ", flyme='" + flyme + '\'' +
                ", channel_id='" + channel_id + '\'' +
                ", bindStateBean=" + bindStateBean +
                ", degradeAccessToken='" + degradeAccessToken + '\'' +
                ", degradeRefreshToken='" + degradeRefreshToken + '\'' +
                '}';
    }
}
