/*
 * Binds a FapiaoActivity by creating its binding object and returning it as the Unbinder.
 */
package com.obdavex.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FapiaoActivity_ViewBinder implements ViewBinder<FapiaoActivity> {
  @Override public Unbinder bind(Finder finder, FapiaoActivity target, Object source) {
    return new FapiaoActivity_ViewBinding<>(target, finder, source);
  }
}
