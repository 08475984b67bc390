/*
 * Binds a DrugDetailsActivity by creating a DrugDetailsActivity_ViewBinding for it and returning
 * that object as the Unbinder.
 */
package com.obdavex.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DrugDetailsActivity_ViewBinder implements ViewBinder<DrugDetailsActivity> {
  @Override public Unbinder bind(Finder finder, DrugDetailsActivity target, Object source) {
    return new DrugDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
