/*
 * Hands the raw reply to the callback unchanged. An empty body still succeeds; only a null body
 * becomes an error.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.http;

public class StringRequest extends BaseRequest {
    public StringRequest(String url, ResultCallback callback) {
        super(url, callback);
    }

    @Override
    protected Object parse(String value) {
        return parseString(value);
    }
    protected String parseString(String value) {
        return value;
    }
}
