/*
 * Stores per-package request timestamps and per-gift read flags through PreferenceHelper, building
 * each key from a fixed prefix plus package name and usually the account id. Timestamp getters
 * return 0 when nothing has been stored. isGiftUnread and markGiftRead both build their key with
 * buildGiftReadKey, so a flag written by one is the one read by the other for the same gift,
 * package and account.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;

public class GiftStatusStore {

    /**
     * This key holds only the package name, not an account, so every account shares one timestamp
     * per package; the result is always true.
     */
    public static boolean saveGameBarRequestTime(Context context, long last_request_time, String pkgName) {
        PreferenceHelper.putLong("key_gamebar_last_request_time_" + pkgName, last_request_time, context);
        return true;
    }

    public static long getGameBarRequestTime(Context context, String pkgName) {
        return PreferenceHelper.getLong("key_gamebar_last_request_time_" + pkgName, 0, context);
    }

    public static void saveNoticeRequestTime(Context context, long time, String packageName, String flymeId) {
        PreferenceHelper.putLong("key_notice_request_time_" + packageName + "_" + flymeId, time, context);
    }

    public static long getNoticeRequestTime(Context context, String packageName, String flymeId) {
        return PreferenceHelper.getLong("key_notice_request_time_" + packageName + "_" + flymeId, 0, context);
    }

    public static long getGiftRequestTime(Context context, String packageName, String flymeId) {
        return PreferenceHelper.getLong("key_gift_request_time_" + packageName + "_" + flymeId, 0, context);
    }

    public static long getWelfareRequestTime(Context context, String packageName, String flymeId) {
        return PreferenceHelper.getLong("key_welfare_last_request_time_" + packageName + "_" + flymeId, 0, context);
    }

    /**
     * 判断一个礼包是否为未读的新内容，包括
     * <br>是否已领取
     * <br>是否已过期
     * <br>是否已领完
     * <br>是否已被标记为已读
     */
    public static boolean isGiftUnread(Context context, GiftItem giftItem, String packageName, String flymeId) {
        // A received, expired or drawn-out gift is never unread, and neither is any gift when the
        // package or account is empty, so no preference is read in those cases.
        if (giftItem.isReceive() || giftItem.isExpire() || giftItem.isDrewOut() || TextUtils.isEmpty(packageName)
                || TextUtils.isEmpty(flymeId)) {
            return false;
        }

        boolean read = PreferenceHelper.getBoolean(buildGiftReadKey(String.valueOf(giftItem.id), packageName, flymeId),
                false, context);

        return !read;
    }

    /**
     * 将一个礼包标记成已读
     */
    public static boolean markGiftRead(Context context, GiftItem giftItem, String packageName, String flymeId) {
        // With an empty package or account nothing is written, yet true is still returned, so the
        // result does not show whether the flag was stored.
        if (!TextUtils.isEmpty(packageName) &&
                !TextUtils.isEmpty(flymeId)) {
            PreferenceHelper
                    .putBoolean(buildGiftReadKey(String.valueOf(giftItem.id), packageName, flymeId), true, context);
        }
        return true;
    }

    /**
     * 构建存储的Key
     */
    private static String buildGiftReadKey(String giftId, String packageName, String flymeId) {
        // Example: package "com.a", account "42" and gift id 7 give
        // "key_gift_read_status_com.a_42_7".
        return "key_gift_read_status".concat("_").concat(packageName).concat("_").concat(flymeId)
                .concat("_").concat(giftId);
    }
}
