// Stand-in for JsBridge (lzyzsd): a WebView whose page calls Java handlers through
// WebViewJavascriptBridge.send(handlerName, data); an answer runs window.bridgeCallback(handlerName, data)
// in the page when the page defines it. Written for this project from its callers.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike JsBridge, where the page calls WebViewJavascriptBridge.callHandler with a
        // JavaScript callback, the page here calls the Java method send(name, data) and hears back
        // only through window.bridgeCallback.
        addJavascriptInterface(new JsInterface(this), "WebViewJavascriptBridge");
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    private void dispatch(final String handlerName, final String data) {
        BridgeHandler h = handlers.get(handlerName);
        (h != null ? h : defaultHandler).handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(final String answer) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        evaluateJavascript("window.bridgeCallback && window.bridgeCallback("
                                + JSONObject.quote(handlerName) + "," + JSONObject.quote(answer) + ")", null);
                    }
                });
            }
        });
    }

    /** The object the page sees as WebViewJavascriptBridge; calls arrive on a binder thread. */
    public static final class JsInterface {
        private final BridgeWebView view;

        JsInterface(BridgeWebView view) {
            this.view = view;
        }

        @JavascriptInterface
        public void send(final String handlerName, final String data) {
            view.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    view.dispatch(handlerName, data);
                }
            });
        }
    }
}
