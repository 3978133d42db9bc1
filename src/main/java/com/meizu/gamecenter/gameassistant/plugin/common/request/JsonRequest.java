/*
 * Parses the response body with Gson into one object of the given class, first replacing the body
 * with its "value" field when the body is a JSON object that has one; for {"value":{"id":1}}, Gson
 * reads {"id":1}.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.request;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

public class JsonRequest<T> extends HttpRequest<T> {

    private Class<T> type;

    public JsonRequest(String url, Class<T> type, ResultCallback<T> callback) {
        super(url, callback);
        this.type = type;
    }

    @Override
    protected T parse(String s) {
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject object = new JSONObject(s);
                if (object.has("value")) {
                    s = object.optString("value");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new Gson().fromJson(s, type);
    }
}
