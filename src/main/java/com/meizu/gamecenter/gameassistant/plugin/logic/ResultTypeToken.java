/*
 * Captures the generic type ReturnData<Result> so Gson can parse a password-check reply into it;
 * the parent reference is only stored.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.google.gson.reflect.TypeToken;
import com.meizu.gamecenter.gameassistant.plugin.bean.Result;
import com.meizu.gamecenter.gameassistant.plugin.bean.ReturnData;

class ResultTypeToken extends TypeToken<ReturnData<Result>> {

    final VerifyPasswordCallback parent;

    ResultTypeToken(VerifyPasswordCallback parent){
        this.parent = parent;
    }
}
