// Stand-in for okhttputils (com.zhy): POST with a string body of the given media type (params are not sent).
// Written for this project from its callers.
package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    protected void fill(Request.Builder request) {
        // A null media type stays null in this stub, so the body goes out without a content type;
        // okhttputils falls back to text/plain;charset=utf-8.
        request.url(url).post(RequestBody.create(mediaType, content));
    }
}
