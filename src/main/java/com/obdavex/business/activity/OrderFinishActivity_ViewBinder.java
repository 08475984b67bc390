/*
 * Creates an OrderFinishActivity_ViewBinding for the target, finder and source, and returns it as
 * the Unbinder that undoes that binding.
 */
package com.obdavex.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderFinishActivity_ViewBinder implements ViewBinder<OrderFinishActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderFinishActivity target, Object source) {
    return new OrderFinishActivity_ViewBinding<>(target, finder, source);
  }
}
