/*
 * Static helpers that open other screens by implicit intent action, each filling the extras that
 * screen expects. Every helper also puts the caller's package name under from_app. None of them
 * sets FLAG_ACTIVITY_NEW_TASK, so the context passed in decides which task the screen joins. If no
 * activity matches, startActivity throws ActivityNotFoundException. openHotGame alone resolves by
 * a VIEW action with an sdk_native URI and passes its extras through a Bundle.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class IntentLauncher {
    public static void openMyCoupons(Context context) {
        Intent intent = new Intent("com.meizu.flyme.gamecenter.game.coupon.mycoupon");
        intent.putExtra("from_app", context.getPackageName());
        context.startActivity(intent);
    }

    public static void openLiveRoom(Context context, String id) {
        Intent intent = new Intent("com.meizu.flyme.gamecenter.liveroom");
        intent.putExtra("id", id);
        intent.putExtra("from_app", context.getPackageName());
        context.startActivity(intent);
    }

    /**
     * versionStatus travels as an int under the dotted key version.status, while the URL and
     * caller are strings.
     */
    public static void openGameDetail(Context context, String detailUrl, int versionStatus) {
        Intent intent = new Intent("com.meizu.flyme.gamecenter.game.detail");
        intent.putExtra("detail_url", detailUrl);
        intent.putExtra("from_app", context.getPackageName());
        intent.putExtra("version.status", versionStatus);
        context.startActivity(intent);
    }

    public static void openEvent(Context context, String url, String titleName) {
        Intent intent = new Intent("com.meizu.flyme.gamecenter.event");
        intent.putExtra("url", url);
        intent.putExtra("title_name", titleName);
        intent.putExtra("from_app", context.getPackageName());
        context.startActivity(intent);
    }

    /**
     * The app id uses the dotted key app.id, unlike the underscored keys in most other helpers.
     */
    public static void openWelfareDetail(Context context, String appId) {
        Intent intent = new Intent("com.meizu.flyme.gamecenter.welfare.detail");
        intent.putExtra("app.id", appId);
        intent.putExtra("from_app", context.getPackageName());
        context.startActivity(intent);
    }

    public static void openGameSpecial(Context context, String url, String titleName) {
        Intent intent = new Intent("com.meizu.flyme.gamecenter.game.special");
        intent.putExtra("url", url);
        intent.putExtra("title_name", titleName);
        intent.putExtra("from_app", context.getPackageName());
        context.startActivity(intent);
    }

    public static void openNewsDetail(Context context, String url) {
        Intent intent = new Intent("com.meizu.flyme.gamecenter.newsdetail");
        intent.putExtra("url", url);
        intent.putExtra("from_app", context.getPackageName());
        context.startActivity(intent);
    }

    public static void openHotGame(Context context, String url, String titleName) {
        // The extras are built in a Bundle and copied in with putExtras, which gives the same
        // string keys the other helpers set directly.
        Bundle bundle = new Bundle();

        bundle.putString("url", url);
        bundle.putString("title_name", titleName);
        bundle.putString("from_app", context.getPackageName());

        Intent intent = new Intent();

        intent.setAction("android.intent.action.VIEW");
        // Here the target is matched by the VIEW action plus this URI's scheme, host and path, not
        // by a custom action string.
        intent.setData(Uri.parse("sdk_native://com.meizu.flyme.gamecenter/hotgame"));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openHtml(Context context, String url) {
        Intent intent = new Intent("com.meizu.flyme.gamecenter.html");
        intent.putExtra("url", url);
        intent.putExtra("from_app", context.getPackageName());
        context.startActivity(intent);
    }

    public static void openLiveZoneDetail(Context context, String id, String gameName) {
        Intent intent = new Intent("com.meizu.flyme.gamecenter.livezonedetail");
        intent.putExtra("from_app", context.getPackageName());
        intent.putExtra("id", id);
        intent.putExtra("game_name", gameName);
        context.startActivity(intent);
    }
}
