/*
 * Creates the ButterKnife binding for a RegistSuccessActivity by handing finder, target and source
 * to RegistSuccessActivity_ViewBinding, which does the lookups.
 */
package com.obdavex.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegistSuccessActivity_ViewBinder implements ViewBinder<RegistSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, RegistSuccessActivity target, Object source) {
    return new RegistSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
