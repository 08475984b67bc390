// Stand-in for okhttputils (com.zhy): answer of a call as a string, delivered on the main thread.
// Written for this project from its callers.
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;

public abstract class StringCallback {
    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(String response);
}
