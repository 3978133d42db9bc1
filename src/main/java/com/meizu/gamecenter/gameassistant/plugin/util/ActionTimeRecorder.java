/*
 * Stores per-key timestamps and per-user boolean flags in preferences, then answers later checks
 * against them. Each check reads the exact key its paired writer builds. Generic keys use the
 * store from SharedPrefsHelper.getSecurityPrefs, while account and click records go through
 * PrefsProxy. A null or empty key, account or openId makes a write do nothing and a check return
 * false.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.text.TextUtils;

public class ActionTimeRecorder {
    public static boolean isDayElapsed(Context context, String key) {
        if (!TextUtils.isEmpty(key)) {
            long time = SharedPrefsHelper.getSecurityPrefs(context).getLong(key, 0);
            // Converts both times to whole UTC days since the epoch. A save at 23:59 and a check
            // at 00:01 the next day give a difference of 1, so the result is true. Twenty-three
            // hours inside one UTC day give 0, so it is false. A key never saved reads 0, which
            // makes last 0, so it counts as elapsed.
            long last = time / 1000 / 60 / 60 / 24;
            long now = System.currentTimeMillis() / 1000 / 60 / 60 / 24;
            return (now - last) >= 1;
        }
        return false;
    }

    public static void saveTimestamp(Context context, String key) {
        if (!TextUtils.isEmpty(key)) {
            SharedPrefsHelper.getSecurityPrefs(context).edit().putLong(key, System.currentTimeMillis()).apply();
        }
    }

    public static boolean isAccountBindExpired(Context context, String account) {
        if (!TextUtils.isEmpty(account)) {
            // Uses the same key format as recordAccountBindTime, so each account keeps its own
            // time. The day test works as in isDayElapsed.
            long time = PrefsProxy.getLongPref("key_account_bind_status_" + account, 0L, context);
            long last = time / 1000 / 60 / 60 / 24;
            long now = System.currentTimeMillis() / 1000 / 60 / 60 / 24;
            return (now - last) >= 1;
        }
        return false;
    }

    public static void recordAccountBindTime(Context context, String account) {
        if (!TextUtils.isEmpty(account)) {
            PrefsProxy.putLongPref("key_account_bind_status_" + account, System.currentTimeMillis(), context);
        }
    }

    public static boolean isBindPhoneClicked(Context context, String openId) {
        if (!TextUtils.isEmpty(openId)) {
            return PrefsProxy.getBoolPref(openId + "_ClickedBindPhone", false, context);
        }
        return false;
    }

    public static void markBindPhoneClicked(Context context, String openId) {
        if (!TextUtils.isEmpty(openId)) {
            PrefsProxy.putBoolPref(openId + "_ClickedBindPhone", true, context);
        }
    }

    public static boolean isAnswerClicked(Context context, String openId) {
        if (!TextUtils.isEmpty(openId)) {
            return PrefsProxy.getBoolPref(openId + "_ClickedAnswer", false, context);
        }
        return false;
    }

    public static void markAnswerClicked(Context context, String openId) {
        if (!TextUtils.isEmpty(openId)) {
            PrefsProxy.putBoolPref(openId + "_ClickedAnswer", true, context);
        }
    }
}
