/*
 * Binds a ForgetOnePassWordActivity by creating its binding object, which is returned as the
 * Unbinder for later release.
 */
package com.obdavex.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetOnePassWordActivity_ViewBinder implements ViewBinder<ForgetOnePassWordActivity> {
  @Override public Unbinder bind(Finder finder, ForgetOnePassWordActivity target, Object source) {
    return new ForgetOnePassWordActivity_ViewBinding<>(target, finder, source);
  }
}
