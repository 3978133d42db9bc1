/*
 * Wraps an xUtils RequestParams for one URL; HttpRequest adds body parameters and headers through
 * it and passes this same RequestParams object to the POST call.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.request;

import org.xutils.http.RequestParams;

/**
 * @Description: 创建一个requestParams
 */
public class RequestBuilder2 {

    private RequestParams params;

    public RequestBuilder2(String url) {
        params = new RequestParams(url);
    }

    //添加正文参数
    public void addBodyParam(String name, String value) {
        params.addBodyParameter(name, value);
    }

    //添加HTTP协议头
    public void addHeader(String name, String value) {
        params.addHeader(name, value);
    }

    public RequestParams getParams() {
        return params;
    }
}
