/*
 * Sends a POST request with body parameters and turns the text reply into a typed result for a
 * ResultCallback. Callers add params through the putParam methods and then call execute. execute
 * copies the params and the standard headers into the RequestHolder and hands its RequestParams to
 * the xUtils HTTP client. A reply goes through onResponse, which runs the subclass's parse on the
 * main thread. A null result or a parse failure becomes an error carrying the body's code and
 * message when it has them. Transport failures report -1 with a network or server hint string.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.util.NetworkUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public abstract class BaseRequest<T> {

    private HashMap<String, String> params = new HashMap<>();
    private RequestHolder request;
    /**
     * Bound to the main looper, so parsing in onResponse and every callback it makes run on the UI
     * thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;
    /**
     * Connect timeout in milliseconds (10 s), set on each request by the constructor.
     */
    private static int timeout = 10 * 1000;
    protected ResultCallback<T> callback;

    public BaseRequest(String url, ResultCallback callback) {
        this.url = url;
        this.callback = callback;
        request = new RequestHolder(url);
        RequestParams params = this.request.getParams();
        params.setConnectTimeout(timeout);
    }

    /**
     * The host from the request URL is sent as both X-Online-Host and Referer. A malformed URL
     * only drops those two headers; the fixed ones below are still added.
     */
    private void applyHeaders() {
        try {
            String host = new URL(this.url).getHost();
            request.addHeader("X-Online-Host", host);
            request.addHeader("Referer", host);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        request.addHeader("MEIZU_UA", "ACME");
        request.addHeader("Accept-Language", NetworkUtils.getLocaleString());
        request.addHeader("Accept-Encoding", "gzip");
    }

    /**
     * Reads the error from a JSON body: {"code":401,"message":"x"} gives onError(401, "x"). An
     * empty, null or non-JSON body gives onError(-1, "") because the parse exception is swallowed.
     */
    private void dispatchError(String value) {
        int errCode = -1;
        String errMsg = "";
        try {
            if (!TextUtils.isEmpty(value)) {
                JSONObject jsonObject = new JSONObject(value);
                errMsg = jsonObject.optString("message", "");
                errCode = jsonObject.optInt("code", -1);
            }

        } catch (Exception e) {
        }
        callback.onError(errCode, errMsg);
    }

    /**
     * Values are stored as strings, and a repeated key overwrites the earlier value. Each put
     * method returns this so calls can be chained.
     */
    public BaseRequest putParam(String key, int i) {
        params.put(key, Integer.toString(i));
        return this;
    }

    public BaseRequest putParam(String key, long l) {
        params.put(key, Long.toString(l));
        return this;
    }

    public BaseRequest putParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public BaseRequest putParams(Map<String, String> map) {
        params.putAll(map);
        return this;
    }

    /**
     * Copies the collected params into the request body, skipping entries whose value is null, and
     * then adds the headers. execute calls this before posting.
     */
    public RequestHolder buildRequest() {
        if (params != null) {
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                if (entry.getValue() != null) {
                    request.addBodyParam(entry.getKey(), entry.getValue());
                }
            }
        }
        applyHeaders();
        return request;
    }

    /**
     * Can be called from any thread, because the work is posted to the main looper. There a
     * non-null parse result goes to onSuccess, while a null result or a thrown exception sends the
     * raw body to dispatchError.
     */
    public void onResponse(final String response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    T t = parse(response);
                    if (t != null) {
                        callback.onSuccess(t);
                    } else {
                        dispatchError(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dispatchError(response);
                }
            }
        });

    }

    /**
     * Turns the raw body into the result; returning null signals failure.
     */
    protected abstract T parse(String value);

    public void execute() {
        RequestHolder holder = request;
        holder = buildRequest();


        Log.e("HTTP", "excute:" + url);


        // onCancelled and onFinished are empty, so a cancelled request produces no ResultCallback
        // call from these handlers.
        x.http().post(request.getParams(), new Callback.CommonCallback() {
            @Override
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onError(Throwable throwable, boolean arg1) {
                throwable.printStackTrace();
                String errMsg = "";
                // When a Context is obtained, the message tells a working network (server
                // unreachable) apart from no network. Without a Context the message stays empty.
                Context context = com.qihoo360.replugin.a_2.b();
                if (context != null) {
                    boolean netIsUseful = NetworkUtils.isNetworkAvailable(context);
                    errMsg = context.getString(netIsUseful ? R.string.no_active_server_tip : R.string.no_active_network_tip);
                }

                callback.onError(-1, errMsg);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(Object arg0) {
                // The reply body is cast to String and passed on to onResponse.
                handleResponse((String) arg0);
            }

            public void handleResponse(String response) {
                Log.e("HTTP", "onResponse:" + response);
                onResponse(response);
            }
        });
    }
}
