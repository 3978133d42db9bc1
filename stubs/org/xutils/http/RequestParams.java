// Stand-in for xUtils 3 (org.xutils.http.RequestParams), which no registry serves: the URI, form
// body parameters, headers and connect timeout of one request.
package org.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final String uri;
    private int connectTimeout = 15 * 1000;
    private final List<String[]> bodyParams = new ArrayList<>();
    private final List<String[]> headers = new ArrayList<>();

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        if (connectTimeout > 0) {
            this.connectTimeout = connectTimeout;
        }
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    /** Like xUtils, a header added twice is sent twice. */
    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    /**
     * Pairs come back as String arrays of name and value here, where xUtils returns KeyValue
     * objects.
     */
    public List<String[]> getBodyParams() {
        return bodyParams;
    }

    public List<String[]> getHeaders() {
        return headers;
    }
}
