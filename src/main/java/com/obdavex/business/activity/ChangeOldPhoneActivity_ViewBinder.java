/*
 * Binds a ChangeOldPhoneActivity for ButterKnife by returning a new
 * ChangeOldPhoneActivity_ViewBinding over the given source.
 */
package com.obdavex.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeOldPhoneActivity_ViewBinder implements ViewBinder<ChangeOldPhoneActivity> {
  @Override public Unbinder bind(Finder finder, ChangeOldPhoneActivity target, Object source) {
    return new ChangeOldPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
