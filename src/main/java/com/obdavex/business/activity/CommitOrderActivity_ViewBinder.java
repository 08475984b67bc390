/*
 * Binds a CommitOrderActivity by building its binding object, which is returned as the Unbinder
 * that later clears the button field.
 */
package com.obdavex.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommitOrderActivity_ViewBinder implements ViewBinder<CommitOrderActivity> {
  @Override public Unbinder bind(Finder finder, CommitOrderActivity target, Object source) {
    return new CommitOrderActivity_ViewBinding<>(target, finder, source);
  }
}
