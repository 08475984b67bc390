/*
 * Lets ButterKnife create the YaoToutiaoActivity binding, which does its view lookups on
 * construction and is returned for a later unbind.
 */
package com.obdavex.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YaoToutiaoActivity_ViewBinder implements ViewBinder<YaoToutiaoActivity> {
  @Override public Unbinder bind(Finder finder, YaoToutiaoActivity target, Object source) {
    return new YaoToutiaoActivity_ViewBinding<>(target, finder, source);
  }
}
