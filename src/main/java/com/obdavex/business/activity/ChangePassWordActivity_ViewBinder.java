/*
 * Binds a ChangePassWordActivity for ButterKnife by returning a new
 * ChangePassWordActivity_ViewBinding over source.
 */
package com.obdavex.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePassWordActivity_ViewBinder implements ViewBinder<ChangePassWordActivity> {
  @Override public Unbinder bind(Finder finder, ChangePassWordActivity target, Object source) {
    return new ChangePassWordActivity_ViewBinding<>(target, finder, source);
  }
}
