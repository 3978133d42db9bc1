/*
 * Sends a POST request and turns the response body into a typed result for a ResultCallback. The
 * constructor creates a RequestBuilder2 with a 10 second connect timeout. The addParam calls fill
 * a map, and execute copies its non-null values into the body, adds fixed headers and hands the
 * request to xUtils with a ResponseCallback. The body comes back through enqueueResponse, which
 * posts a CacheRunnable to the main thread. There the subclass parse runs: a non-null result goes
 * to onSuccess, while a null result or an exception goes through dispatchResult to onFailure.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.gamecenter.gameassistant.plugin.util.NetworkUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.x;

/**
 * @Description: 请求http数据  返回结果为  通过解析的 T
 */
public abstract class HttpRequest<T> {
    /**
     * Bound to the main looper and shared by every request, so parse and both callback methods run
     * on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static int timeoutMillis = 10 * 1000;


    private RequestBuilder2 request;
    private String url;
    /**
     * Keys are unique, so adding the same key twice keeps the last value; null values stay in the
     * map but buildRequest skips them.
     */
    private HashMap<String, String> params = new HashMap<>();
    protected ResultCallback<T> callback;

    public HttpRequest(String url, ResultCallback<T> callback) {
        this.url = url;
        this.callback = callback;
        request = new RequestBuilder2(url);
        request.getParams().setConnectTimeout(timeoutMillis);
    }

    public RequestBuilder2 buildRequest() {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    request.addBodyParam(entry.getKey(), entry.getValue());
                }
            }
        }

        addDefaultHeaders();

        return request;
    }

    /**
     * 通过http请求结果
     */
    public void execute() {
        if (request == null) {

        }
        buildRequest();
        Log.e("HTTP", "excute:" + url);
        x.http().post(request.getParams(), new ResponseCallback(this));
    }

    public HttpRequest addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public HttpRequest addParam(String key, int value) {
        params.put(key, Integer.toString(value));
        return this;
    }

    public HttpRequest addParams(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    private void addDefaultHeaders() {

        try {
            String host = new URL(url).getHost();
            request.addHeader("X-Online-Host", host);
            request.addHeader("Referer", host);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        request.addHeader("MEIZU_UA", "MEIZU");
        request.addHeader("Accept-Language", NetworkUtils.getLocaleString());
        request.addHeader("Accept-Encoding", "gzip");
    }

    public void enqueueResponse(final String s) {
        mainHandler.post(new CacheRunnable(this, s));
    }

    private static class CacheRunnable implements Runnable {

        private final HttpRequest request;
        private final String cacheKey;

        CacheRunnable(HttpRequest request, String key) {

            this.request = request;
            cacheKey = key;
        }

        @Override
        public void run() {
            try {
                final Object result = request.parse(cacheKey);
                if (result != null) {
                    request.callback.onSuccess(result);
                } else {
                    // A null from parse counts as a failure, so the body is read for an error
                    // code.
                    request.dispatchResult(cacheKey);
                }
            } catch (Exception e) {
                e.printStackTrace();
                request.dispatchResult(cacheKey);
            }

        }
    }

    private void dispatchResult(String s) {
        // A body of {"code":500,"message":"busy"} gives onFailure(500, "busy"); an empty or
        // non-JSON body gives onFailure(-1, "").
        int code = -1;
        String message = "";
        try {
            if (!TextUtils.isEmpty(s)) {
                JSONObject json = new JSONObject(s);
                message = json.optString("message", "");
                code = json.optInt("code", -1);
            }
        } catch (Exception e) {
        }

        callback.onFailure(code, message);
    }

    /**
     * Runs on the main thread; returning null or throwing sends the body to onFailure instead of
     * onSuccess.
     */
    protected abstract T parse(String s);

}
