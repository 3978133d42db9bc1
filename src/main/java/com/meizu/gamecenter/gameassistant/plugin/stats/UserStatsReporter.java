/*
 * Adds user and game identifiers to each event before StatsReporter sends it, looking them up by
 * the account key given at construction.
 */
package com.meizu.gamecenter.gameassistant.plugin.stats;

import android.text.TextUtils;

import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;

import java.util.HashMap;
import java.util.Map;

/**
 * 需要包含用户信息的统计数据请继承该类重写
 */
public class UserStatsReporter extends StatsReporter {

    private String accountKey;

    public UserStatsReporter(String accountKey) {
        this.accountKey = accountKey;
    }

    /**
     * 补充用户id、应用id与渠道id后上报
     */
    @Override
    public void onEvent(String eventId, String label, Map<String, String> keyValues) {
        // The user is read from UserInfoCache on every event, so cache changes reach the next
        // event; a null user_id is sent as "".
        String uid = "";
        UserBean user = UserInfoCache.getInstance().getUserBean(accountKey);
        if (user.user_id != null) {
            uid = user.user_id;
        }
        // A null map is replaced by a new one; a map that was passed in gets the extra entries
        // written into it.
        if (keyValues == null) {
            keyValues = new HashMap<>();
        }
        // Keys the caller already set are kept. Only missing uid, app_id and channel_id entries
        // are filled, with app_id sent as "" when it is null or empty.
        if (!keyValues.containsKey("uid")) {
            keyValues.put("uid", uid);
        }
        if (!keyValues.containsKey("app_id")) {
            String appId = TextUtils.isEmpty(GameConfigCache.getInstance().getGameConfig(accountKey).app_id) ? "" :
                    GameConfigCache.getInstance().getGameConfig(accountKey).app_id;
            keyValues.put("app_id", appId);
        }
        if (!keyValues.containsKey("channel_id")) {
            keyValues.put("channel_id", user.channel_id);
        }
        super.onEvent(eventId, label, keyValues);
    }
}
