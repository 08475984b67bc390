/*
 * Binds a ForgetThreeActivity by creating its binding object and returning it as the Unbinder for
 * later release.
 */
package com.obdavex.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetThreeActivity_ViewBinder implements ViewBinder<ForgetThreeActivity> {
  @Override public Unbinder bind(Finder finder, ForgetThreeActivity target, Object source) {
    return new ForgetThreeActivity_ViewBinding<>(target, finder, source);
  }
}
