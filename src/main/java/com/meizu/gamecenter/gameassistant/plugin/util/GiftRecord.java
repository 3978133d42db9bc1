/*
 * Stores per-user request timestamps and per-gift read marks in preferences through PrefsProxy.
 * Each key is a fixed prefix joined by underscores to the user id and, for most keys, the game id,
 * which keeps values apart per user and game; the game-bar time is kept per user only. Timestamps
 * read as 0 until written. A gift counts as unread only if it is collectible with grant_type 0 or
 * complete, and no read mark exists for that account and game.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftStatus;

public class GiftRecord {
    private static final String SEPARATOR = "_";
    //礼包是否已读key
    private static final String KEY_GIFT_READ_STATUS = "key_gift_read_status";
    //一级领取的时间
    private static final String KEY_GIFT_REQUEST_TIME = "key_gift_request_time";
    private static final String KEY_NOTICE_REQUEST_TIME = "key_notice_request_time";
    private static final String KEY_GAMEBAR_LAST_REQUEST_TIME = "key_gamebar_last_request_time";
    private static final String KY_WELFARE_LAST_REQUEST_TIME = "key_welfare_last_request_time";

    /**
     * 获取“我的礼包”最近一次一级领取的时间
     */
    public static long getGiftRequestTime(Context context, String userId, String gameId) {
        // For example, user u1 and game g2 read key key_gift_request_time_u1_g2.
        return PrefsProxy.getLongPref(KEY_GIFT_REQUEST_TIME + SEPARATOR + userId + SEPARATOR + gameId, 0, context);
    }

    /**
     * 获取“我的公告”最近一次一级领取的时间
     */
    public static long getNoticeRequestTime(Context context, String userId, String gameId) {
        return PrefsProxy.getLongPref(KEY_NOTICE_REQUEST_TIME + SEPARATOR + userId + SEPARATOR + gameId, 0, context);
    }

    /**
     * 获取游戏盒子礼包最近一次一级领取的时间
     */
    public static long getGameBarLastRequestTime(Context context, String userId) {
        return PrefsProxy.getLongPref(KEY_GAMEBAR_LAST_REQUEST_TIME + SEPARATOR + userId, 0, context);
    }

    /**
     * 获取游戏盒子福利最近一次一级领取的时间
     */
    public static long getWelfareRequestTime(Context context, String userId, String gameId) {
        return PrefsProxy.getLongPref(KY_WELFARE_LAST_REQUEST_TIME + SEPARATOR + userId + SEPARATOR + gameId, 0, context);
    }

    /**
     * 更新“我的公告”一级最近领取的时间
     */
    public static void setNoticeRequestTime(Context context, long timestamp, String userId, String gameId) {
        PrefsProxy.putLongPref(KEY_NOTICE_REQUEST_TIME + SEPARATOR + userId + SEPARATOR + gameId, timestamp, context);
    }

    /**
     * 更新游戏盒子礼包最近一次一级领取的时间
     */
    public static boolean setGameBarLastRequestTime(Context context, long timestamp, String userId) {
        // Always returns true; the write itself goes through PrefsProxy.
        PrefsProxy.putLongPref(KEY_GAMEBAR_LAST_REQUEST_TIME + SEPARATOR + userId, timestamp, context);
        return true;
    }

    public static boolean markGiftRead(Context context, GiftItem giftItem, String account, String gameId) {
        // With an empty account or game id nothing is written, yet true is still returned.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(gameId)) {
            PrefsProxy.putBoolPref(buildGiftReadKey(String.valueOf(giftItem.id), account, gameId), true, context);
        }
        return true;
    }

    //可领取且 grant_type 为 0 的礼包，或已完成的礼包，未读时返回 true
    public static boolean isGiftUnread(Context context, GiftItem giftItem, String account, String gameId) {
        boolean unread = (GiftStatus.COLLECT == giftItem.getStatus() &&
                giftItem.grant_type == 0)
                || giftItem.isComplete();
        if (unread && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(gameId)) {
            // An absent mark reads as false, so an eligible gift reports unread until markGiftRead
            // stores true.
            return !PrefsProxy.getBoolPref(buildGiftReadKey(String.valueOf(giftItem.id), account, gameId), false, context);
        }
        return false;
    }

    /**
     * Joins prefix, account, game id and gift id in that order: gift 7 for account u1 in game g2
     * gives key_gift_read_status_u1_g2_7.
     */
    private static String buildGiftReadKey(String giftId, String account, String gameId) {
        return KEY_GIFT_READ_STATUS
                .concat(SEPARATOR)
                .concat(account)
                .concat(SEPARATOR)
                .concat(gameId)
                .concat(SEPARATOR)
                .concat(giftId);
    }
}
