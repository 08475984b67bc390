/*
 * Creates a TitleBarActivity_ViewBinding, which binds the target's five title-bar views found
 * through the finder and source.
 */
package com.obdavex.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife factory for TitleBarActivity subclasses without a binder of their own.
 */
public final class TitleBarActivity_ViewBinder implements ViewBinder<TitleBarActivity> {
  @Override public Unbinder bind(Finder finder, TitleBarActivity target, Object source) {
    return new TitleBarActivity_ViewBinding<>(target, finder, source);
  }
}
