/*
 * Binds a NoQualificationActivity by creating its binding object and returning it as the Unbinder.
 */
package com.obdavex.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoQualificationActivity_ViewBinder implements ViewBinder<NoQualificationActivity> {
  @Override public Unbinder bind(Finder finder, NoQualificationActivity target, Object source) {
    return new NoQualificationActivity_ViewBinding<>(target, finder, source);
  }
}
