package com.meizu.gamecenter.gameassistant.plugin.common.request;

import com.b.a.c.a_2;
import com.b.a.x;

import java.util.ArrayList;

/**
 * Carries ArrayList<x> as its type argument. JsonListRequest builds one on every parse to obtain
 * the list Type.
 */
class ListTypeToken extends a_2<ArrayList<x>> {

    final JsonListRequest owner;

    ListTypeToken(JsonListRequest request) {
        super();
        this.owner = request;
    }
}
