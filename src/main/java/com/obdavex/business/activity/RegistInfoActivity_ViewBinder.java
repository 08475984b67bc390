/*
 * Creates the ButterKnife binding for a RegistInfoActivity by handing finder, target and source to
 * RegistInfoActivity_ViewBinding, which does the lookups.
 */
package com.obdavex.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegistInfoActivity_ViewBinder implements ViewBinder<RegistInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, RegistInfoActivity target, Object source) {
    return new RegistInfoActivity_ViewBinding<>(target, finder, source);
  }
}
