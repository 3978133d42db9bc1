/*
 * Handles the three callbacks of the d interface for one web request, and shares the waitingLogin,
 * accessToken, url and script helpers held by owner.owner. The a(Intent) and a(int, String,
 * String) callbacks set waitingLogin; the first runs an OAuth error script, the second reloads the
 * page. a(String, String) runs a success script and stores the token. It then builds the request
 * parameters from the JSON params, adds a timestamp and signature for three endpoint shapes, and
 * sends a StringRequest answered by an OauthResponseCallback.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.a.a.d;
import com.meizu.gamecenter.gameassistant.plugin.common.request.StringRequest;
import com.meizu.gamecenter.gameassistant.plugin.util.MeizuAccountUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.PhoneUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

class OauthRequestCallback implements d {
    /**
     * Passed to the success and error script builders, not used as the request address.
     */
    final String url;
    /**
     * Appended as is to the games API base, so it should begin with a slash.
     */
    final String path;
    /**
     * JSON object text whose entries become extra request parameters; null or empty means only
     * access_token is sent.
     */
    final String params;
    final EventJsCallback owner;

    OauthRequestCallback(EventJsCallback owner, String url, String path, String params) {
        this.owner = owner;
        this.url = url;
        this.path = path;
        this.params = params;
    }

    @Override
    public void a(Intent intent) {
        this.owner.owner.waitingLogin = true;
        Log.i(this.owner.owner.tag, "oauthRequest onHandleIntent");
        // The empty second argument is passed where an error message would go.
        this.owner.owner.loadUrlOnMainThread(this.owner.owner.eventInterface.getJavascriptOnOauthError(url, ""));
    }

    @Override
    public void a(int code, String message, String detail) {
        this.owner.owner.waitingLogin = true;
        Log.d(this.owner.owner.tag, "oauthRequest onError");
        // The code, message and detail are ignored; the owner's current url is reloaded instead.
        this.owner.owner.loadUrl(this.owner.owner.url);
    }

    @Override
    public void a(String token, String userId) {
        // The success script runs before the request is even built, so the page hears of success
        // even if the later request fails.
        this.owner.owner.loadUrlOnMainThread(this.owner.owner.eventInterface.getJavascriptOnTokenSuccess(url, false));
        this.owner.owner.accessToken = token;
        Log.d(this.owner.owner.tag, "oauthRequest getToken onSuccess");
        String requestUrl = "https://api-game.example/games" + path;
        HashMap<String, String> map = new HashMap<>();
        map.put("access_token", this.owner.owner.accessToken);
        // With no params, none of the signing branches runs.
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                Iterator keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // Values are stringified and put after access_token, so a params key named
                    // access_token replaces the token.
                    map.put(key, String.valueOf(jsonObject.get(key)));
                }
                // For example, path "/oauth/worksheet/add" ends with this suffix, so this branch
                // signs sn, imei and ts only.
                if (requestUrl.endsWith("/oauth/worksheet/add")) {
                    HashMap<String, String> map1 = new HashMap<>();
                    String sn = PhoneUtils.getSerial(this.owner.owner.context);
                    String imei = PhoneUtils.getDeviceId2(this.owner.owner.context);
                    map1.put("sn", sn);
                    map1.put("imei", imei);
                    map1.put("ts", String.valueOf(System.currentTimeMillis()));
                    map.put("sn", sn);
                    map.put("imei", imei);
                    map.put("ts", map1.get("ts"));
                    String sign = SignUtil.sign(map1, SignUtil.signKeys);
                    // An empty signature is left out rather than sent.
                    if (!TextUtils.isEmpty(sign)) {
                        map1.put("sign", sign);
                        map.put("sign", sign);
                    }
                } else if (requestUrl.contains("/oauth/activity/zippo/do/")) {
                    HashMap<String, String> map1 = new HashMap<>();
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    // The activity id is the last path segment, so "/oauth/activity/zippo/do/42"
                    // gives "42".
                    map1.put("activity_id", requestUrl.substring(requestUrl.lastIndexOf("/") + 1));
                    map1.put("imei", PhoneUtils.getDeviceId2(this.owner.owner.context));
                    map1.put("sn", PhoneUtils.getSerial(this.owner.owner.context));
                    map1.put("timestamp", timestamp);
                    map1.put("uid", MeizuAccountUtils.getAccountName(this.owner.owner.context));
                    // Splitting trims spaces around commas, so "1 , 2" becomes "[1, 2]". A missing
                    // zippo_ids throws here, which skips the timestamp and sign.
                    map1.put("zippo_ids", Arrays.toString(map.get("zippo_ids").split("\\s*,\\s*")));
                    String sign = SignUtil.buildSignString(map1);
                    map.put("timestamp", timestamp);
                    map.put("sign", sign);
                } else if (requestUrl.contains("/oauth/activity/task/do/")) {
                    HashMap<String, String> map1 = new HashMap<>();
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    map1.put("activity_id", requestUrl.substring(requestUrl.lastIndexOf("/") + 1));
                    map1.put("content", map.get("content"));
                    map1.put("imei", PhoneUtils.getDeviceId2(this.owner.owner.context));
                    map1.put("sn", PhoneUtils.getSerial(this.owner.owner.context));
                    map1.put("timestamp", timestamp);
                    map1.put("uid", MeizuAccountUtils.getAccountName(this.owner.owner.context));
                    // As above, a missing task_ids aborts signing through the catch below.
                    map1.put("task_ids", Arrays.toString(map.get("task_ids").split("\\s*,\\s*")));
                    String sign = SignUtil.buildSignString(map1);
                    map.put("timestamp", timestamp);
                    map.put("sign", sign);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StringRequest request = new StringRequest(requestUrl, new OauthResponseCallback(this));
        request.addParams(map);
        request.execute();
    }
}
