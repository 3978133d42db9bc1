/*
 * Captures the generic type ReturnData<LoginAnnsListBean<JsonObject>> so Gson can deserialize the
 * notice list; the callback it receives is only stored as a field.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.bean.LoginAnnsListBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.ReturnData;

class ActiveListTypeToken extends com.google.gson.reflect.TypeToken<ReturnData<LoginAnnsListBean<com.google.gson.JsonObject>>> {

    final ActiveListCallback callback;

    ActiveListTypeToken(ActiveListCallback callback) {
        this.callback = callback;
    }
}
