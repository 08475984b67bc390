/*
 * Binds a MainActivity for ButterKnife: each bind call builds a MainActivity_ViewBinding over
 * source and returns it as the Unbinder.
 */
package com.obdavex.business;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new MainActivity_ViewBinding<>(target, finder, source);
  }
}
