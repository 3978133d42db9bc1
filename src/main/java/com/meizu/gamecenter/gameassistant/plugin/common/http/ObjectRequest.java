/*
 * Parses a JSON reply, optionally wrapped in a value envelope, into one instance of clazz using
 * Gson.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.http;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

public class ObjectRequest<T> extends BaseRequest<T> {

    private Class<T> clazz;

    public ObjectRequest(String url, Class<T> clazz, ResultCallback<T> callback) {
        super(url, callback);
        this.clazz = clazz;
    }

    @Override
    protected T parse(String value) {
        // Unwrap the "value" field when the response is an envelope object
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject jsonObject = new JSONObject(value);
                if (jsonObject.has("value")) {
                    value = jsonObject.optString("value");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Gson gson = new Gson();
        // A null result, or a Gson exception on malformed text, makes BaseRequest report an error
        // instead of success.
        return gson.fromJson(value, clazz);
    }
}
