// Stand-in for okhttputils (com.zhy): common part of the request builders (url, params, headers).
// Written for this project from its callers.
package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Request.Builder request = new Request.Builder();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return self();
    }

    public T addHeader(String name, String value) {
        request.addHeader(name, value);
        return self();
    }

    public RequestCall build() {
        fill(request);
        return new RequestCall(request.build());
    }

    /** Sets the url and the body of the request. */
    protected abstract void fill(Request.Builder request);
}
