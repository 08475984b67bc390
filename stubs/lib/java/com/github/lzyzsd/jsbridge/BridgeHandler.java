// Stand-in for JsBridge (lzyzsd): a handler the page calls by name. Written for this project from its callers.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
