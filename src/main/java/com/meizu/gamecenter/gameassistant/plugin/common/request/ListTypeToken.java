package com.meizu.gamecenter.gameassistant.plugin.common.request;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Carries ArrayList<JsonObject> as its type argument. JsonListRequest builds one on every parse
 * to obtain the list Type.
 */
class ListTypeToken extends TypeToken<ArrayList<JsonObject>> {

    final JsonListRequest owner;

    ListTypeToken(JsonListRequest request) {
        super();
        this.owner = request;
    }
}
