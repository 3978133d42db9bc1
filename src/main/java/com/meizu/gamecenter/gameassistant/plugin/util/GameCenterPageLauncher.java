/*
 * Turns a GameCenterPageInfo into an Intent that opens one page of the game center app. The
 * intent's action, URI and extras are chosen by the info's url_type and by the installed app's
 * version code. isPageSupported lets callers check beforehand which url types an installed version
 * can open; startPage does not call it itself. When the app is missing, startPage calls
 * GameCenterLauncher instead. Otherwise the built intent is started either through
 * WindowModeStarter or directly, and a launch failure is logged rather than thrown.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.meizu.gamecenter.gameassistant.plugin.bean.GameCenterPageInfo;

public class GameCenterPageLauncher
{
  /**
   * The intent is identified only by its action. Every caller here passes the shared bundle that
   * already holds from_app.
   */
  private static Intent buildActionIntent(Context context, String action, Bundle bundle)
  {
    Intent intent = new Intent();
    intent.putExtras(bundle);
    intent.setAction(action);
    return intent;
  }
  
  /**
   * The target is resolved by the URI's scheme and host. Unlike buildActionIntent, a null bundle
   * is allowed and is skipped.
   */
  private static Intent buildViewIntent(Context context, Uri uri, Bundle bundle)
  {
    Intent intent = new Intent();
    intent.setAction("android.intent.action.VIEW");
    intent.setData(uri);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    return intent;
  }
  
  public static boolean isGameCenterInstalled(Context context)
  {
    return AppPackageUtils.isAppInstalled(context, "com.meizu.flyme.gamecenter");
  }
  
  // Page types that older game center versions cannot open.
  public static boolean isPageSupported(Context context, int urlType)
  {
    // Type 0 is refused for every version. Below version 200 only type 3 is refused, and from 200
    // to 289 types 6, 7 and 8 are refused. From 290 up to 5999999 every nonzero type passes, and
    // from 6000000 on types 7 and 8 are refused again. For example, version 250 with type 7 gives
    // false, and version 300 with type 7 gives true.
    if (urlType == 0) {
      return false;
    }
    int versionCode = AppPackageUtils.getVersionCode("com.meizu.flyme.gamecenter", context);
    if (versionCode < 200)
    {
      if (urlType == 3) {
        return false;
      }
    }
    else if (versionCode < 290)
    {
      if ((urlType == 6) || (urlType == 7) || (urlType == 8)) {
        return false;
      }
    }
    else if ((versionCode >= 6000000) && ((urlType == 7) || (urlType == 8))) {
      return false;
    }
    return true;
  }
  
  public static void startPage(Context context, GameCenterPageInfo info)
  {
    Log.i("ToGameCenterPageUtil", "startPage:" + info);
    // Without the app, no page intent is built at all. Any exception from the fallback launch is
    // printed and swallowed.
    if (!isGameCenterInstalled(context))
    {
      try
      {
        GameCenterLauncher.launchGameCenter(context);
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
    }
    String title = info.getTitle();
    // Cases 3 and 5 use this version code to pick their URI or extras.
    int versionCode = AppPackageUtils.getVersionCode("com.meizu.flyme.gamecenter", context);
    Bundle bundle = new Bundle();
    // Every intent built from this bundle carries this from_app. Cases 9, 10 and 21 to 23 build
    // their own intents and set from_app themselves; case 9 sends info.pkgName instead.
    bundle.putString("from_app", "com.meizu.gamecenter.service");
    Intent intent = null;
    switch (info.url_type)
    {
    case 1: 
      bundle.putString("url", info.url);
      bundle.putString("title_name", title);
      intent = buildActionIntent(context, "com.meizu.flyme.gamecenter.event", bundle);
      break;
    case 2: 
      bundle.putString("detail_url", info.url);
      bundle.putInt("app_id", info.app_id);
      intent = buildActionIntent(context, "com.meizu.flyme.gamecenter.game.detail", bundle);
      break;
    case 3: 
      // Version 290 gets the flyme_3dtouch scheme, while version 295 and above get sdk_native.
      String hotGameUri = versionCode < 295 ? "flyme_3dtouch://com.meizu.flyme.gamecenter/hotgame"
          : "sdk_native://com.meizu.flyme.gamecenter/hotgame";
      bundle.putString("url", info.url);
      bundle.putString("title_name", title);
      intent = buildViewIntent(context, Uri.parse(hotGameUri), bundle);
      break;
    case 4: 
      bundle.putString("url", info.url);
      bundle.putString("title_name", title);
      intent = buildActionIntent(context, "com.meizu.flyme.gamecenter.game.special", bundle);
      break;
    case 5: 
      // Both branches overwrite info.url with the prefixed address, so the caller's object keeps
      // the full address afterwards. On 6000000 and above, url, gift and app_id go straight onto
      // the intent, and the bundle adds only from_app. Older versions get "?ver=2" appended and
      // the url sent with the title through the bundle.
      if (versionCode >= 6000000)
      {
        info.url = "http://api.gamecenter.example" + info.url;
        intent = new Intent();
        intent.putExtra("url", info.url);
        intent.putExtra("gift", true);
        intent.putExtra("app_id", info.app_id);
        intent.setAction("com.meizu.flyme.gamecenter.gift.detail");
        intent.putExtras(bundle);
        break;
      }
      info.url = "http://api.gamecenter.example" + info.url + "?ver=2";
      bundle.putString("url", info.url);
      bundle.putString("title_name", title);
      intent = buildActionIntent(context, "com.meizu.flyme.gamecenter.gift.detail", bundle);
      break;
    case 6: 
      bundle.putString("url", info.url);
      bundle.putString("title_name", title);
      intent = buildViewIntent(context, Uri.parse("sdk_web://com.meizu.flyme.gamecenter/forum"), bundle);
      break;
    case 7: 
      bundle.putString("title_name", title);
      bundle.putString("forward_type", "review");
      bundle.putInt("app_id", info.app_id);
      intent = buildViewIntent(context, Uri.parse("sdk_native://com.meizu.flyme.gamecenter/gamemulti"), bundle);
      break;
    case 8: 
      bundle.putString("title_name", title);
      bundle.putString("forward_type", "strategy");
      bundle.putInt("app_id", info.app_id);
      intent = buildViewIntent(context, Uri.parse("sdk_native://com.meizu.flyme.gamecenter/gamemulti"), bundle);
      break;
    case 9: 
      intent = new Intent("com.meizu.flyme.gamecenter.liveroom");
      // app_id is sent as a string under "id".
      intent.putExtra("id", String.valueOf(info.app_id));
      intent.putExtra("from_app", info.pkgName);
      break;
    case 10: 
      intent = new Intent("com.meizu.flyme.gamecenter.mgc");
      Bundle extras = new Bundle();
      // This case uses a fixed address and ignores every field of info.
      extras.putString("url", "https://minigames.gamecenter.example/?from=client");
      extras.putString("from_app", "com.meizu.gamecenter.service");
      intent.putExtras(extras);
      break;
    case 21: 
      intent = new Intent("com.meizu.flyme.gamecenter.mygift");
      intent.putExtra("from_app", "com.meizu.gamecenter.service");
      break;
    case 22: 
      intent = new Intent("com.meizu.flyme.gamecenter.game.coupon.mycoupon");
      intent.putExtra("from_app", "com.meizu.gamecenter.service");
      break;
    case 23: 
      intent = new Intent("com.meizu.flyme.gamecenter.game.home");
      intent.putExtra("from_app", "com.meizu.gamecenter.service");
      // info.url is reused here as the forward_type value.
      intent.putExtra("forward_type", info.url);
      break;
    // For an unlisted type the intent stays null, so nothing starts and nothing is logged.
    default: 
      break;
    }
    if (intent != null)
    {
      // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. It lets a context that is not an activity
      // start the page. setFlags replaces any flags already on the intent.
      intent.setFlags(268435456);
      if (info.windowsMode)
      {
        // WindowModeStarter handles its own launch failures.
        WindowModeStarter.startActivityInWindowMode(context, intent);
        return;
      }
      try
      {
        context.startActivity(intent);
        return;
      }
      catch (ActivityNotFoundException e)
      {
        // Only a missing activity is caught here; any other exception from startActivity reaches
        // the caller.
        Log.w("ToGameCenterPageUtil", "ActivityNotFoundException.");
      }
    }
  }
}
