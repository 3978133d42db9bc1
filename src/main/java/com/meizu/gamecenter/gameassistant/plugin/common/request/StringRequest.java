/*
 * Hands the raw response body to the callback unchanged; because parse returns it as is, only a
 * null body leads to onFailure.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.request;

/**
 * @Description:原样返回String
 */
public class StringRequest extends HttpRequest {

    @Override
    protected Object parse(String s) {
        return parseString(s);
    }

    public StringRequest(String url, ResultCallback callback) {
        super(url, callback);

    }

    protected String parseString(String s) {
        return s;
    }
}
