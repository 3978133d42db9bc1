/*
 * Opens pages of an external game-center app by building an Intent and calling startActivity on
 * the given context. Each helper uses its own action string and extras, and every one adds
 * from_app set to the caller's package name. openHotGame alone uses the VIEW action with a
 * custom-scheme URI and copies its extras from a Bundle. No helper catches
 * ActivityNotFoundException, so when no app handles the intent, startActivity throws to the
 * caller.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class GameCenterIntents {

    /**
     * The state int is sent under version.status, alongside the detail URL.
     */
    public static void openGameDetail(Context context, String detailUrl, int state) {
        Intent intent = new Intent("com.meizu.flyme.gamecenter.game.detail");
        intent.putExtra("detail_url", detailUrl);
        intent.putExtra("from_app", context.getPackageName());
        intent.putExtra("version.status", state);

        context.startActivity(intent);
    }

    /**
     * openEvent and openSpecialGame put the same url and title_name extras and differ only in
     * their action.
     */
    public static void openEvent(Context context, String url, String title) {
        Intent intent = new Intent("com.meizu.flyme.gamecenter.event");
        intent.putExtra("url", url);
        intent.putExtra("title_name", title);
        intent.putExtra("from_app", context.getPackageName());

        context.startActivity(intent);
    }

    public static void openSpecialGame(Context context, String url, String title) {
        Intent intent = new Intent("com.meizu.flyme.gamecenter.game.special");
        intent.putExtra("url", url);
        intent.putExtra("title_name", title);
        intent.putExtra("from_app", context.getPackageName());

        context.startActivity(intent);
    }

    /**
     * Unlike the other helpers, this one picks its target by the data URI with the VIEW action,
     * and the extras arrive through putExtras from the Bundle.
     */
    public static void openHotGame(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title_name", title);
        bundle.putString("from_app", context.getPackageName());

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse("sdk_native://com.meizu.flyme.gamecenter/hotgame"));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The id and game name go under id and game_name; openLiveRoom below sends only the id.
     */
    public static void openLiveZoneDetail(Context context, String id, String gameName) {
        Intent intent = new Intent("com.meizu.flyme.gamecenter.livezonedetail");
        intent.putExtra("from_app", context.getPackageName());
        intent.putExtra("id", id);
        intent.putExtra("game_name", gameName);

        context.startActivity(intent);
    }

    public static void openLiveRoom(Context context, String id) {
        Intent intent = new Intent("com.meizu.flyme.gamecenter.liveroom");
        intent.putExtra("id", id);
        intent.putExtra("from_app", context.getPackageName());

        context.startActivity(intent);
    }

    /**
     * The game id is sent under the key app.id, not id as in the live helpers.
     */
    public static void openWelfareDetail(Context context, String gameId) {
        Intent intent = new Intent("com.meizu.flyme.gamecenter.welfare.detail");
        intent.putExtra("app.id", gameId);
        intent.putExtra("from_app", context.getPackageName());

        context.startActivity(intent);
    }

    /**
     * Takes nothing beyond the context, so from_app is the only extra.
     */
    public static void openMyCoupon(Context context) {
        Intent intent = new Intent("com.meizu.flyme.gamecenter.game.coupon.mycoupon");
        intent.putExtra("from_app", context.getPackageName());

        context.startActivity(intent);
    }

    /**
     * openNewsDetail and openHtml both send just url and from_app, under different actions.
     */
    public static void openNewsDetail(Context context, String url) {
        Intent intent = new Intent("com.meizu.flyme.gamecenter.newsdetail");
        intent.putExtra("url", url);
        intent.putExtra("from_app", context.getPackageName());

        context.startActivity(intent);
    }

    public static void openHtml(Context context, String url) {
        Intent intent = new Intent("com.meizu.flyme.gamecenter.html");
        intent.putExtra("url", url);
        intent.putExtra("from_app", context.getPackageName());

        context.startActivity(intent);
    }
}
