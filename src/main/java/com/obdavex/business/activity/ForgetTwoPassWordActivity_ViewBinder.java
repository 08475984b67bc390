package com.obdavex.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point through which ButterKnife binds this activity's views, handing the finder and source
 * to ForgetTwoPassWordActivity_ViewBinding.
 */
public final class ForgetTwoPassWordActivity_ViewBinder implements ViewBinder<ForgetTwoPassWordActivity> {
  @Override
  public Unbinder bind(Finder finder, ForgetTwoPassWordActivity target, Object source) {
    return new ForgetTwoPassWordActivity_ViewBinding<>(target, finder, source);
  }
}
