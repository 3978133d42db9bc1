/*
 * Wraps one xUtils RequestParams built from the URL and adds body parameters and headers to it.
 * BaseRequest fills it and passes getParams() to the HTTP client.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.http;

import org.xutils.http.RequestParams;

public class RequestHolder {
    private RequestParams params;

    public RequestHolder(String url) {
        params = new RequestParams(url);
    }

    public RequestParams getParams() {
        return params;
    }

    public void addBodyParam(String key, String value) {
        params.addBodyParameter(key, value);
    }

    public void addHeader(String key, String value) {
        params.addHeader(key, value);
    }
}
