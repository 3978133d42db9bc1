/*
 * Turns a response body into a List of T. The body, or its "value" field when the body is a JSON
 * object holding one, is read by Gson as a list of JsonObject, and each element is then converted
 * to the given class.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.request;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description: 返回list数据
 */
public class JsonListRequest<T> extends HttpRequest {

    private Class<T> type;

    @Override
    protected Object parse(String s) {
        return parseList(s);
    }

    public JsonListRequest(String url, Class<T> type, ResultCallback<List<T>> callback) {
        super(url, callback);
        this.type = type;
    }

    protected List<T> parseList(String s) {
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
        Log.e("--","value:"+s);
        // ListTypeToken supplies ArrayList<JsonObject> as a runtime Type; an empty body makes Gson
        // return null, the loop below then throws, and CacheRunnable reports that as a failure.
        Type listType = new ListTypeToken(this).getType();
        ArrayList<JsonObject> arrayList = new Gson().fromJson(s, listType);

        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        for (JsonObject json : arrayList) {
            list.add(gson.fromJson(json, type));
        }

        Log.e("--","arrayList:"+list.size());


        return list;
    }


}
