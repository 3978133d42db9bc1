package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 每日提示工具类
 * 用于管理需要按天显示一次的提示状态
 */
public class DailyPromptUtil {

    /**
     * 检查是否应该展示每日提示
     * @param context 上下文
     * @param tag 提示标签
     * @return 是否应该展示
     */
    public static boolean shouldShowDailyPrompt(Context context, String tag) {
        // An empty tag never shows. A tag never marked reads as 0, which is day 0, so it shows.
        if (!TextUtils.isEmpty(tag)) {
            SharedPreferences sp = SecurityPrefs.getSecurityPrefs(context);
            long lastTime = sp.getLong(tag, 0L);
            
            // Days are whole UTC days since the epoch, so the prompt resets at UTC midnight, not
            // 24 hours after it was shown. Example: shown at 23:59 UTC, it is due again at 00:01.
            // A clock set backwards makes the difference negative, and the prompt stays hidden.
            long currentDay = System.currentTimeMillis() / 1000 / 60 / 60 / 24;
            long lastDay = lastTime / 1000 / 60 / 60 / 24;
            
            // 如果距离上次展示已经超过1天，则应该展示
            return currentDay - lastDay >= 1;
        }
        return false;
    }

    /**
     * 标记每日提示已展示
     * @param context 上下文
     * @param tag 提示标签
     */
    public static void markDailyPromptShown(Context context, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            // apply() persists in the background, while a read right after already sees the new
            // time.
            SecurityPrefs.getSecurityPrefs(context).edit()
                    .putLong(tag, System.currentTimeMillis())
                    .apply();
        }
    }

    /**
     * 检查是否应该展示绑定提示（每日展示一次）
     * @param context 上下文
     * @param account 账号标识
     * @return 是否应该展示
     */
    public static boolean shouldShowBindPrompt(Context context, String account) {
        if (!TextUtils.isEmpty(account)) {
            // Same day rule, stored through PreferenceHelper under key_account_bind_status_ plus
            // account. That is separate from the SecurityPrefs entries above.
            long lastTime = PreferenceHelper.getLong("key_account_bind_status_" + account, 0, context);
            
            long currentDay = System.currentTimeMillis() / 1000 / 60 / 60 / 24;
            long lastDay = lastTime / 1000 / 60 / 60 / 24;
            
            // 如果距离上次展示已经超过1天，则应该展示
            return currentDay - lastDay >= 1;
        }
        return false;
    }

    /**
     * 标记绑定提示已展示
     * @param context 上下文
     * @param account 账号标识
     */
    public static void markBindPromptShown(Context context, String account) {
        if (!TextUtils.isEmpty(account)) {
            PreferenceHelper.putLong("key_account_bind_status_" + account, System.currentTimeMillis(), context);
        }
    }

    /**
     * 检查是否已经点击过绑定手机号
     * @param context 上下文
     * @param account 账号标识
     * @return 是否已点击
     */
    public static boolean hasClickedBindPhone(Context context, String account) {
        if (!TextUtils.isEmpty(account)) {
            // An empty account always reads false, and marking it is a no-op.
            return PreferenceHelper.getBoolean(account + "_ClickedBindPhone", false, context);
        }
        return false;
    }

    /**
     * 标记已点击绑定手机号
     * @param context 上下文
     * @param account 账号标识
     */
    public static void markClickedBindPhone(Context context, String account) {
        if (!TextUtils.isEmpty(account)) {
            PreferenceHelper.putBoolean(account + "_ClickedBindPhone", true, context);
        }
    }

    /**
     * 检查是否已经点击过答案
     * @param context 上下文
     * @param tag 标签
     * @return 是否已点击
     */
    public static boolean hasClickedAnswer(Context context, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            // Key is tag plus "_ClickedAnswer". An empty tag reads false and is never marked.
            return PreferenceHelper.getBoolean(tag + "_ClickedAnswer", false, context);
        }
        return false;
    }

    /**
     * 标记已点击答案
     * @param context 上下文
     * @param tag 标签
     */
    public static void markClickedAnswer(Context context, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            PreferenceHelper.putBoolean(tag + "_ClickedAnswer", true, context);
        }
    }
}
