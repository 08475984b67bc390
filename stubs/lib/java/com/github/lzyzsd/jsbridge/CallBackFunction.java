// Stand-in for JsBridge (lzyzsd): answers the page. Written for this project from its callers.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
