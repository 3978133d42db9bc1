/*
 * Parses a JSON array reply into a List of clazz instances for a callback typed on List<T>. The
 * raw BaseRequest parent lets parse return Object, so the list reaches the callback unchecked.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ListRequest<T> extends BaseRequest {
    private Class<T> clazz;

    public ListRequest(String url, final Class<T> clazz, ResultCallback<List<T>> callback) {
        super(url, callback);
        this.clazz = clazz;
    }

    @Override
    protected Object parse(String value) {
        return parseList(value);
    }

    /**
     * An envelope such as {"value":[{"id":1}]} is unwrapped to its array text. A bare array fails
     * the JSONObject parse, which is only logged, and the body is kept as is.
     */
    protected List<T> parseList(String value) {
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

        Log.e("--", "value:" + value);
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        Gson gson = new Gson();
        ArrayList<JsonObject> lists = gson.fromJson(value, type);
        Gson gson2 = new Gson();
        ArrayList<T> arrayList = new ArrayList<T>();
        // Each element is read first as a generic JsonObject and then mapped to clazz, which is
        // only known at run time. An empty array gives an empty list.
        for (JsonObject l : lists) {
            arrayList.add(gson2.fromJson(l, clazz));
        }

        Log.e("--", "arrayList:" + arrayList.size());
        return arrayList;

    }
}
