// Stand-in for JsBridge (lzyzsd): handler for names nobody registered; answers the page with an empty string.
// Written for this project from its callers.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        // The answer is an empty string, unlike JsBridge's DefaultHandler, which answers with a
        // fixed response text.
        function.onCallBack("");
    }
}
