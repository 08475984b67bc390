/*
 * Creates the ButterKnife binding for a RegistPhoneActivity by handing finder, target and source
 * to RegistPhoneActivity_ViewBinding, which does the lookups.
 */
package com.obdavex.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegistPhoneActivity_ViewBinder implements ViewBinder<RegistPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, RegistPhoneActivity target, Object source) {
    return new RegistPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
