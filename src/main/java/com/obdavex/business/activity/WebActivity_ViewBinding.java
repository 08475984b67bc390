/*
 * Binds the BridgeWebView with id webview into WebActivity.webView after the title-bar views are
 * bound, failing if the view is absent. unbind clears that field after the base unbind has run.
 */
package com.obdavex.business.activity;

import butterknife.internal.Finder;

import com.obdavex.business.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class WebActivity_ViewBinding<T extends WebActivity> extends TitleBarActivity_ViewBinding<T> {
  public WebActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.webView = null;
  }
}
