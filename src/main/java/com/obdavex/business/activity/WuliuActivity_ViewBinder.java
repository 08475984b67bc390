/*
 * Lets ButterKnife create the WuliuActivity binding, which does its view lookups on construction
 * and is returned for a later unbind.
 */
package com.obdavex.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WuliuActivity_ViewBinder implements ViewBinder<WuliuActivity> {
  @Override public Unbinder bind(Finder finder, WuliuActivity target, Object source) {
    return new WuliuActivity_ViewBinding<>(target, finder, source);
  }
}
