/*
 * Binds an OrderActivity by creating its binding object and returning it as the Unbinder.
 */
package com.obdavex.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderActivity_ViewBinder implements ViewBinder<OrderActivity> {
  @Override public Unbinder bind(Finder finder, OrderActivity target, Object source) {
    return new OrderActivity_ViewBinding<>(target, finder, source);
  }
}
