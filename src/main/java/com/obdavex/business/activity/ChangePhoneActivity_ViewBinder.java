/*
 * Binds a ChangePhoneActivity for ButterKnife by returning a new ChangePhoneActivity_ViewBinding
 * over the given source.
 */
package com.obdavex.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePhoneActivity_ViewBinder implements ViewBinder<ChangePhoneActivity> {
  @Override public Unbinder bind(Finder finder, ChangePhoneActivity target, Object source) {
    return new ChangePhoneActivity_ViewBinding<>(target, finder, source);
  }
}
