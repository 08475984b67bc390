/*
 * Binds a CodeLoginActivity by creating its binding object, which is returned as the Unbinder for
 * later release.
 */
package com.obdavex.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CodeLoginActivity_ViewBinder implements ViewBinder<CodeLoginActivity> {
  @Override public Unbinder bind(Finder finder, CodeLoginActivity target, Object source) {
    return new CodeLoginActivity_ViewBinding<>(target, finder, source);
  }
}
