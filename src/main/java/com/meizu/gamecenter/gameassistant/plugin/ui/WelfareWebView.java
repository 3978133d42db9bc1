/*
 * Shows a web page in a plain web view and lets the page's script drive native features through
 * four JavaScript bridges, whose callbacks are the anonymous classes held in this class's fields.
 * The constructor first appends client and device parameters to the page URL, then registers the
 * bridges and a download tracker. Every page load first fetches an account token, and results go
 * back to the page as JavaScript strings built by the event bridge and run with loadUrlAsync. The
 * fields accessToken and loginRequired are shared by the token callbacks, loadUrl and
 * oauthRequest; onDetachedFromWindow undoes what the constructor registered.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.meizu.account.auth.TokenCallback;
import com.meizu.gamecenter.gameassistant.plugin.bean.GameCenterPageInfo;
import com.meizu.gamecenter.gameassistant.plugin.binding.ExceptionPanelBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BasicWebView;
import com.meizu.gamecenter.gameassistant.plugin.common.c.DownloadHelper;
import com.meizu.gamecenter.gameassistant.plugin.common.c.DownloadInfo;
import com.meizu.gamecenter.gameassistant.plugin.common.http.StringRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.logic.jsbridge.EventJavascriptInterface;
import com.meizu.gamecenter.gameassistant.plugin.logic.jsbridge.GameMzJavascriptInterface;
import com.meizu.gamecenter.gameassistant.plugin.logic.jsbridge.InnerNavigationJsInterface;
import com.meizu.gamecenter.gameassistant.plugin.logic.jsbridge.MzPrivateJavascriptInterface;
import com.meizu.gamecenter.gameassistant.plugin.util.AccountUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.AppPackageUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.DeviceInfo;
import com.meizu.gamecenter.gameassistant.plugin.util.GameCenterLauncher;
import com.meizu.gamecenter.gameassistant.plugin.util.GameCenterPageLauncher;
import com.meizu.gamecenter.gameassistant.plugin.util.IntentInvoker;
import com.meizu.gamecenter.gameassistant.plugin.util.PhoneInfo;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;
import com.meizu.gamecenter.gameassistant.plugin.util.ToastUtil;
import com.meizu.gamecenter.gameassistant.plugin.util.WindowModeStarter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class WelfareWebView extends BasicWebView implements DownloadHelper.DownloadListener {
  private String logTag = "WalfareH5View";
  /**
   * Holds the token from the last successful fetch and starts empty; oauthRequest sends it to the
   * API as access_token.
   */
  private String accessToken = "";
  /**
   * Passed as the force flag to AccountUtils.fetchBasic in loadUrl and oauthRequest. Error and
   * intent outcomes of those fetches set it to true, and success sets it to false; it starts
   * false, so the first fetch is not forced.
   */
  private boolean loginRequired = false;
  /**
   * Handles navigation calls from the page; toActivity, toGameDetail, toHome, toMyCoupon and
   * toMyGifts open native pages through GameCenterPageLauncher, and the other methods have empty
   * bodies, so those calls have no effect.
   */
  private InnerNavigationJsInterface.OnJSCallback navigationCallback =
      new InnerNavigationJsInterface.OnJSCallback() {
        @Override
        @JavascriptInterface
        public void toActivity(String urlType, String payload) {
          // Differs from toGameDetail only in the second constructor argument (1 here, 2 there);
          // both pass this view's name and true.
          GameCenterPageInfo pg =
              new GameCenterPageInfo(0, 1, urlType, payload, 0L, 0,
                  WelfareWebView.this.name, true);

          GameCenterPageLauncher.startPage(context, pg);
        }

        @Override
        @JavascriptInterface
        public void toBest(String gameId, String packageName) {

        }

        @Override
        @JavascriptInterface
        public void toForum(String url, String title) {

        }

        @Override
        @JavascriptInterface
        public void toGameDetail(String urlType, String payload) {
          GameCenterPageInfo pg =
              new GameCenterPageInfo(0, 2, urlType, payload, 0L, 0,
                  WelfareWebView.this.name, true);
          GameCenterPageLauncher.startPage(context, pg);
        }

        @Override
        @JavascriptInterface
        public void toGiftCenter() {

        }

        @Override
        @JavascriptInterface
        public void toHelp(String urlType) {

        }

        @Override
        @JavascriptInterface
        public void toHome(String type) {
          GameCenterPageInfo pageInfo = new GameCenterPageInfo();
          // Uses the no-argument constructor and sets fields directly: url_type 23 with window
          // mode on, and the page's type string stored in url.
          pageInfo.url_type = 23;
          pageInfo.windowsMode = true;
          pageInfo.url = type;
          GameCenterPageLauncher.startPage(context, pageInfo);
        }

        @Override
        @JavascriptInterface
        public void toHotGames(String typeId, String typeName) {

        }

        @Override
        @JavascriptInterface
        public void toLiveZoneDetail(String gameId, String oauthRequired) {

        }

        @Override
        @JavascriptInterface
        public void toMgc(String gameId) {

        }

        @Override
        @JavascriptInterface
        public void toMyCodes() {

        }

        @Override
        @JavascriptInterface
        public void toMyCoupon() {
          // toMyGifts below is built the same way with 21 in place of 22.
          GameCenterPageInfo pageInfo = new GameCenterPageInfo(22, true);
          GameCenterPageLauncher.startPage(context, pageInfo);
        }

        @Override
        @JavascriptInterface
        public void toMyGifts() {
          GameCenterPageInfo pageInfo = new GameCenterPageInfo(21, true);
          GameCenterPageLauncher.startPage(context, pageInfo);
        }

        @Override
        @JavascriptInterface
        public void toNewServer() {

        }

        @Override
        @JavascriptInterface
        public void toNewsDetail(String url) {

        }

        @Override
        @JavascriptInterface
        public void toSearch() {

        }

        @Override
        @JavascriptInterface
        public void toSimpleRank(String typeId, String typeName) {

        }

        @Override
        @JavascriptInterface
        public void toSpecialTopic(String url, String title) {

        }

        @Override
        @JavascriptInterface
        public void toSubscribeGameDetail(String id, String pkg, boolean isApp, String url) {

        }

        @Override
        @JavascriptInterface
        public void toUserCenter(String url, String token) {

        }

        @Override
        @JavascriptInterface
        public void toWelfare(String url, String openType, String oauthRequired) {

        }

        @Override
        @JavascriptInterface
        public void toWelfareDetail(String id) {
        }
      };

  /**
   * Of the three callbacks, only getIMEI returns a value; the other two return null to the page.
   */
  private GameMzJavascriptInterface.OnJSCallback gameMzCallback =
      new GameMzJavascriptInterface.OnJSCallback() {
        @Override
        @JavascriptInterface
        public String getFlymeUid() {
          return null;
        }

        @Override
        @JavascriptInterface
        public String getIMEI() {
          return PhoneInfo.getDeviceId2(context);
        }

        @Override
        @JavascriptInterface
        public String getUMID() {
          return null;
        }
      };

  private EventJavascriptInterface.OnJSCallback eventCallback =
      new EventJavascriptInterface.OnJSCallback() {
        @Override
        @JavascriptInterface
        public void getToken(boolean force) {
          Log.d(logTag, "getToken:" + force);
          // The page's force flag goes straight to the fetch. Each outcome updates loginRequired,
          // so the next loadUrl or oauthRequest forces a fetch after a failure. The onHandleIntent
          // path sends no script back to the page.
          AccountUtils.fetchBasic(context, force, new TokenCallback() {
            @Override
            public void onError(int errorCode, String message, String errorMsg) {
              loginRequired = true;
              Log.d(logTag, "getToken onError:" + errorCode);
              // Qualified with the outer class because this runs inside nested anonymous classes;
              // it runs the error script built from the account message.
              WelfareWebView.super.loadUrlAsync(eventInterface
                  .getJavascriptOnGetTokenError(message));
            }

            @Override
            public void onHandleIntent(Intent intent) {
              loginRequired = true;
              Log.d(logTag, "getToken onHandleIntent");
            }

            @Override
            public void onSuccess(String token, String uid) {
              Log.d(logTag, "getToken onSuccess");
              loginRequired = false;
              // The token is stored before the success script is built, so the script and later
              // requests use the same value.
              accessToken = token;
              WelfareWebView.super.loadUrlAsync(eventInterface
                  .getJavascriptOnGetTokenSuccess(accessToken));
            }
          });
        }

        @Override
        @JavascriptInterface
        public void pickDate(String json, long startTime, long endtime, long currentTime) {
        }

        @Override
        @JavascriptInterface
        public void requestLoginStatus() {
          // Reports logged in when getUserId, which reads AccountUtils.getAccountName, is
          // non-empty; it does not fetch a token.
          WelfareWebView.super.loadUrlAsync(eventInterface
              .getJavascriptLoginStatus(!TextUtils.isEmpty(getUserId())));
        }

        @Override
        @JavascriptInterface
        public void setTheme(String themeColor, String themeColor2) {
        }

        @Override
        @JavascriptInterface
        public boolean setClipContent(String content) {
          return false;
        }

        @Override
        @JavascriptInterface
        public String getClipContent() {
          return null;
        }

        @Override
        @JavascriptInterface
        public void setActivityTasks(String taskGroups) {
        }

        @Override
        @JavascriptInterface
        public void login() {
          Log.d(logTag, "login");
          // Always forces a fetch. On error it opens the account screen through the action below,
          // and FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity. Any failure
          // to start it, for example when no activity handles the action, is only logged.
          AccountUtils.fetchBasic(context, true, new TokenCallback() {
            @Override
            public void onError(int errorCode, String message, String errorMsg) {
              Log.d(logTag, "login onError");
              try {
                Intent intent = new Intent();
                intent.setAction("android.meizu.account.MEIZUACCOUNT");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                WindowModeStarter.startActivityInWindowMode(context,
                    intent);
              } catch (Exception e) {
                Log.w(logTag, e.getMessage());
              }
            }

            @Override
            public void onHandleIntent(Intent intent) {
              Log.i(logTag, "login onHandleIntent:" + intent);
              // The fetch returned an intent to show; CLEAR_TOP together with NEW_TASK reuses an
              // existing instance of that activity in its task instead of stacking a new one.
              loginRequired = false;
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                  | Intent.FLAG_ACTIVITY_CLEAR_TOP);
              WindowModeStarter.startActivityInWindowMode(context, intent);
            }

            @Override
            public void onSuccess(String token, String uid) {
              loginRequired = false;
              // Calls this class's loadUrl override, which fetches the token again, unforced,
              // before reloading the field url that already carries the appended parameters.
              loadUrl(url);
            }
          });
        }

        @Override
        @JavascriptInterface
        public String getAccountPhoneNumber() {
          return AccountUtils.getPhone(context);
        }

        @Override
        @JavascriptInterface
        public String getAccountName() {
          return AccountUtils.getFlymeId(context);
        }

        @Override
        @JavascriptInterface
        public String getUserId() {
          // Returns the same AccountUtils.getAccountName value that initWebView sends as uid and
          // the signing branches of oauthRequest put in their maps.
          return AccountUtils.getAccountName(context);
        }

        @Override
        @JavascriptInterface
        public String getIMEI() {
          return PhoneInfo.getDeviceId2(context);
        }

        @Override
        @JavascriptInterface
        public String getPhoneNumber() {
          // Always returns an empty string, unlike getAccountPhoneNumber above, which reads the
          // account.
          return "";
        }

        @Override
        @JavascriptInterface
        public void requestChance(String json) {
        }

        @Override
        @JavascriptInterface
        public void lottery(String[] extra) {
        }

        @Override
        @JavascriptInterface
        public boolean updateApp(int gameId, String callback) {
          return false;
        }

        @Override
        @JavascriptInterface
        public void subscribeSuccess(int gameId, String source, int openType) {
        }

        @Override
        @JavascriptInterface
        public void onInstallButtonClick(int gameId, String pkgName) {
          // Starts the download through the shared tracker; progress and state come back through
          // onInfoUpdated and onStateChanged, which push button updates to the page.
          downloadStateTracker.download(gameId, pkgName);
        }

        @Override
        @JavascriptInterface
        public void installAppById(int gameId) {
        }

        @Override
        @JavascriptInterface
        public boolean uninstallApp(String pkg) {
          return false;
        }

        @Override
        @JavascriptInterface
        public boolean launchApp(final String pkg) {
          Log.d(logTag, "launchApp:" + pkg);
          // If the hard-coded game-center package is requested and is not installed, this launches
          // the game center through GameCenterLauncher and returns false. Otherwise the launch is
          // posted for 200 ms later, and true is returned at once, before the launch is attempted.
          if ("com.meizu.flyme.gamecenter".equals(pkg)
              && !AppPackageUtils.isAppInstalled(context, pkg)) {
            try {
              GameCenterLauncher.launchGameCenter(context);
            } catch (Exception e) {
              e.printStackTrace();
            }
            return false;
          }
          // Inside the runnable, an exception from any step, including setFlags on a null intent
          // when the package has no launch activity, is caught, and the page is not told.
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              try {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
                if ("com.meizu.flyme.gamecenter".equals(pkg)) {
                  try {
                    // Calls setWindowMode(true) on the launch intent through IntentInvoker by
                    // reflection; if that fails, it is logged and the launch continues.
                    IntentInvoker.on(intent)
                        .call("setWindowMode", Boolean.valueOf(true))
                        .get();
                  } catch (Exception e) {
                    Log.w(logTag, e.getMessage());
                  }
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
              } catch (Exception e) {}
            }
          }, 200);
          return true;
        }

        @Override
        @JavascriptInterface
        public void showToast(String text) {
          ToastUtil.showToast(text);
        }

        @Override
        @JavascriptInterface
        public boolean isAppInstalled(String packageName) {
          Log.d(logTag, "isAppInstalled:" + packageName);
          return AppPackageUtils.isAppInstalled(context, packageName);
        }

        @Override
        @JavascriptInterface
        public int getVersionCode(int gameId, String packageName) {
          Log.d(logTag, "pkg:" + AppPackageUtils.getVersionCode(packageName, context));
          // gameId is not used; the version code is read twice, once for the log line and once for
          // the result.
          return AppPackageUtils.getVersionCode(packageName, context);
        }

        @Override
        @JavascriptInterface
        public void gotoAppInfoPage(String packageName) {
        }

        @Override
        @JavascriptInterface
        public void onAppShowInPage(String[] extra) {
        }

        @Override
        @JavascriptInterface
        public void pay(String channel, String extra) {
        }

        @Override
        @JavascriptInterface
        public void payApp(boolean islogin, int gameId, double money, String method,
            int skipType) {
        }

        @Override
        @JavascriptInterface
        public boolean oauthRequest(final String callback, final String path, final String params) {
          // The token fetch is forced only when loginRequired is set. On error the whole page is
          // reloaded and the page's callback is never called; onHandleIntent sends the page an
          // OAuth error with an empty message.
          TokenCallback tokenCallback = new TokenCallback() {
            @Override
            public void onError(int errorCode, String message, String errorMsg) {
              loginRequired = true;
              Log.d(logTag, "oauthRequest onError");
              loadUrl(url);
            }

            @Override
            public void onHandleIntent(Intent intent) {
              loginRequired = true;
              Log.i(logTag, "oauthRequest onHandleIntent");
              loadUrlAsync(eventInterface.getJavascriptOnOauthError(callback, ""));
            }

            @Override
            public void onSuccess(String token, String uid) {
              // Tells the page the token arrived before the API request is made; the response
              // comes later through the callback name.
              loadUrlAsync(eventInterface.getJavascriptOnTokenSuccess(callback, false));
              accessToken = token;
              Log.d(logTag, "oauthRequest getToken onSuccess");
              // The local url hides the field url. path is appended unchanged, so the branch tests
              // below run on the full address.
              String url = "https://api-game.example/games" + path;
              final Map<String, String> paramsMap = new HashMap<String, String>();
              // access_token is put first, so a key of the same name in params overwrites it.
              paramsMap.put("access_token", accessToken);
              if (!TextUtils.isEmpty(params)) {
                JSONObject jsonParams;
                try {
                  jsonParams = new JSONObject(params);
                  Iterator<String> keys = jsonParams.keys();
                  while (keys.hasNext()) {
                    String key = keys.next();
                    // Each value is stringified by String.valueOf, so {"page":2} sends "2", and a
                    // nested object or array sends its JSON text.
                    paramsMap.put(key, String.valueOf(jsonParams.get(key)));
                  }
                  // Some endpoints need device info and a request signature
                  if (url.endsWith("/oauth/worksheet/add")) {
                    Map<String, String> map = new HashMap<String, String>();
                    String sn = PhoneInfo.getSerialNumber(context);
                    String imei = PhoneInfo.getDeviceId2(context);
                    map.put("sn", sn);
                    map.put("imei", imei);
                    map.put("ts", String.valueOf(System.currentTimeMillis()));
                    paramsMap.put("sn", sn);
                    paramsMap.put("imei", imei);
                    // ts is read back from map so the signed value and the sent value are the same
                    // string.
                    paramsMap.put("ts", map.get("ts"));
                    // Signs sn, imei and ts with SignUtil.signKeys; sign is added to the request
                    // only when the result is non-empty.
                    String pSign = SignUtil.signWithKeys(map, SignUtil.signKeys);
                    if (!TextUtils.isEmpty(pSign)) {
                      map.put("sign", pSign);
                      paramsMap.put("sign", pSign);
                    }
                  } else if (url.contains("/oauth/activity/zippo/do/")) {
                    Map<String, String> map = new HashMap<String, String>();
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    // Takes the text after the last slash, e.g. path "/oauth/activity/zippo/do/42"
                    // gives activity_id "42".
                    map.put("activity_id", url.substring(url.lastIndexOf("/") + 1));
                    map.put("imei", PhoneInfo.getDeviceId2(context));
                    map.put("sn", PhoneInfo.getSerialNumber(context));
                    map.put("timestamp", timestamp);
                    map.put("uid", AccountUtils.getAccountName(context));
                    // Splits zippo_ids on commas with any spaces around them, then Arrays.toString
                    // joins the parts, e.g. "1, 2,3" becomes "[1, 2, 3]". If params has no
                    // zippo_ids, split throws a NullPointerException, which the catch below
                    // handles.
                    map.put("zippo_ids", Arrays.toString(paramsMap.get("zippo_ids").split("\\s*,\\s*")));
                    String sign = SignUtil.sign(map);
                    paramsMap.put("timestamp", timestamp);
                    // Of the signed fields, only timestamp and sign are added to the request;
                    // activity_id, imei, sn, uid and the ids list go into the signature only.
                    paramsMap.put("sign", sign);
                  } else if (url.contains("/oauth/activity/task/do/")) {
                    Map<String, String> map = new HashMap<String, String>();
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    map.put("activity_id", url.substring(url.lastIndexOf("/") + 1));
                    // content is null if params lacks it; task_ids is reformatted the same way as
                    // zippo_ids above.
                    map.put("content", paramsMap.get("content"));
                    map.put("imei", PhoneInfo.getDeviceId2(context));
                    map.put("sn", PhoneInfo.getSerialNumber(context));
                    map.put("timestamp", timestamp);
                    map.put("uid", AccountUtils.getAccountName(context));
                    map.put("task_ids", Arrays.toString(paramsMap.get("task_ids").split("\\s*,\\s*")));
                    String sign = SignUtil.sign(map);
                    paramsMap.put("timestamp", timestamp);
                    paramsMap.put("sign", sign);
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }

              // On error the page gets its callback with the error message, and on success it gets
              // the raw response body.
              StringRequest request = new StringRequest(url, new ResultCallback<String>() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                  Log.d(logTag, "oauthRequest onFailed:" + errorCode);
                  loadUrlAsync(eventInterface.getJavascriptOnOauthError(callback, errorMsg));
                }

                @Override
                public void onSuccess(String t) {
                  Log.d(logTag, "oauthRequest onSuccessed");
                  loadUrlAsync(eventInterface.getJavascriptOnOauthResponse(callback, t));
                }
              });
              request.putParams(paramsMap);
              request.execute();
            }
          };
          // Returns true as soon as the fetch has started; everything above runs later in the
          // token callback.
          AccountUtils.fetchBasic(context, loginRequired, tokenCallback);
          return true;
        }

        @Override
        @JavascriptInterface
        public void setTitleBarColor(final String color) {
        }

        @Override
        @JavascriptInterface
        public void setTitleNameColor(final String color) {
        }

        @Override
        @JavascriptInterface
        public void setTitleName(final String name) {
        }

        @Override
        @JavascriptInterface
        public void share(String channel, String icon, String[] types, long timestamp, String url,
            String text) {
        }

        @Override
        @JavascriptInterface
        public void imageUpload(String callback, String[] appIds, String[] methods,
            String extra) {
        }

        @Override
        @JavascriptInterface
        public void goBackDirectly() {
        }

        @Override
        @JavascriptInterface
        public void showNativeProgress() {
        }

        @Override
        @JavascriptInterface
        public void hideNativeProgress() {
        }
      };

  private InnerNavigationJsInterface navigationInterface;
  private EventJavascriptInterface eventInterface;
  private GameMzJavascriptInterface gameMzInterface;
  private MzPrivateJavascriptInterface privateInterface;
  /**
   * Bridge callback that gives the page the device serial number.
   */
  private MzPrivateJavascriptInterface.OnJSCallback privateCallback =
      new MzPrivateJavascriptInterface.OnJSCallback() {
        @Override
        @JavascriptInterface
        public String getSN() {
          return PhoneInfo.getSerialNumber(context);
        }
      };

  /**
   * Created and registered in the constructor, and released in onDetachedFromWindow.
   */
  private DownloadHelper downloadStateTracker;

  public WelfareWebView(final String url, String name, String entry, Context context) {
    super(url, name, entry, context);
    // Runs right after the base constructor and rewrites this.url, which the page loads and the
    // login and oauth paths reload.
    initWebView();

    this.navigationInterface = new InnerNavigationJsInterface();
    this.navigationInterface.setJSCallback(navigationCallback);
    // Unlike the navigation bridge, the event, device and private bridges take their callback
    // through the constructor.
    this.eventInterface = new EventJavascriptInterface(eventCallback);
    this.gameMzInterface = new GameMzJavascriptInterface(gameMzCallback);
    this.privateInterface = new MzPrivateJavascriptInterface(privateCallback);

    // Each bridge is added under the name it reports, and onDetachedFromWindow removes it by the
    // same name. If there is no webView, no bridge is added.
    if (this.webView != null) {
      this.webView.addJavascriptInterface(this.navigationInterface.getJavascriptInterface(),
          this.navigationInterface.getJavaScriptInterfaceName());
      this.webView.addJavascriptInterface(this.eventInterface.getJavascriptInterface(),
          this.eventInterface.getJavaScriptInterfaceName());
      this.webView.addJavascriptInterface(this.gameMzInterface.getJavascriptInterface(),
          this.gameMzInterface.getJavaScriptInterfaceName());
      this.webView.addJavascriptInterface(this.privateInterface.getJavascriptInterface(),
          this.privateInterface.getJavaScriptInterfaceName());
    }

    downloadStateTracker = new DownloadHelper(WelfareWebView.this.context);
    // Calls registerObserver, addListener and register in that order; onDetachedFromWindow calls
    // the matching unregisterObserver, removeListener and unregister.
    downloadStateTracker.registerObserver();
    downloadStateTracker.addListener(WelfareWebView.this);
    downloadStateTracker.register();
  }

  private void updateDynamicButton(DownloadInfo downloadInfo) {
    // Builds the script from the current download info and tracker state, for progress updates.
    String js = eventInterface.getDynamicButtonJS(context, downloadInfo, downloadStateTracker);
    super.loadUrlAsync(js);
  }

  private void updateStaticButton(String pkgName) {
    // Builds the script from the package name alone, after a package state change; it logs under
    // the tracker's tag, not logTag.
    String js = eventInterface.getStaticButtonJS(context, pkgName);
    super.loadUrlAsync(js);
    Log.d("DownloadHelper", "notifyDownloadState ,pkgName" + pkgName + ", js =" + js);
  }

  @Override
  protected void initToolbar() {
    super.initToolbar();
    // Treats the base class's binding as an ExceptionPanelBinding and hides its title bar.
    ExceptionPanelBinding mBinding = (ExceptionPanelBinding) binding;
    mBinding.titleBar.setVisibility(View.GONE);
  }

  @Override
  public void onInfoUpdated(DownloadInfo downloadInfo) {
    // down status and progress
    if (downloadInfo != null) {
      // Updates with null info are ignored.
      updateDynamicButton(downloadInfo);
    }
  }

  @Override
  protected void loadUrl(final String url) {

    // Every load waits for a token fetch, and all three outcomes still load the page, so the page
    // opens logged in or not. The flag is set first so later fetches use the new state.
    TokenCallback tokenCallback = new TokenCallback() {
      @Override
      public void onError(int errorCode, String message, String errorMsg) {
        loginRequired = true;
        WelfareWebView.super.loadUrl(url);
        Log.d(logTag, "loadUrl onError");
      }

      @Override
      public void onHandleIntent(Intent intent) {
        loginRequired = true;
        WelfareWebView.super.loadUrl(url);
      }

      @Override
      public void onSuccess(String token, String uid) {
        loginRequired = false;
        accessToken = token;
        WelfareWebView.super.loadUrl(url);
      }
    };
    AccountUtils.fetchBasic(context, loginRequired, tokenCallback);
  }

  // Appends client and device parameters to the page URL
  public void initWebView() {
    String params =
        "&client=gamesdk" + "&imei=" + PhoneInfo.getDeviceId2(context) + "&sn="
            + PhoneInfo.getSerialNumber(context) + "&device_model=" + PhoneInfo.getModel() + "&v="
            + AppPackageUtils.getVersionName("com.meizu.gamecenter.service", context) + "&vc="
            + AppPackageUtils.getVersionCode("com.meizu.gamecenter.service", context) + "&net="
            + PhoneInfo.getOperatorName(context) + "&uid=" + AccountUtils.getAccountName(context)
            + "&local=" + DeviceInfo.getLocaleTag() + "&os=" + android.os.Build.VERSION.SDK_INT
            + "&firmware=" + Build.DISPLAY;
    this.url =
        ((!TextUtils.isEmpty(this.url)) && (this.url.contains("?"))) ? (this.url + params)
            : (this.url + "?" + params);
  }

  @Override
  public void onStateChanged(String pkgName) {
    // Called by the tracker when a package's state changes; the page's button is refreshed from
    // the package name.
    updateStaticButton(pkgName);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // After the bridges are removed, the web view is destroyed, so it cannot be loaded again after
    // detaching.
    if (this.webView != null) {
      webView.removeJavascriptInterface(navigationInterface.getJavaScriptInterfaceName());
      webView.removeJavascriptInterface(eventInterface.getJavaScriptInterfaceName());
      webView.removeJavascriptInterface(gameMzInterface.getJavaScriptInterfaceName());
      webView.removeJavascriptInterface(privateInterface.getJavaScriptInterfaceName());
      webView.destroy();
    }
    // Tracker cleanup runs whether or not webView exists, mirroring the unconditional registration
    // in the constructor.
    downloadStateTracker.unregisterObserver();
    downloadStateTracker.removeListener(this);
    downloadStateTracker.unregister();
  }
}
