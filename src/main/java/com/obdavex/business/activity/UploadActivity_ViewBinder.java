/*
 * Butter Knife entry point for UploadActivity: bind passes the target, finder and source to a new
 * UploadActivity_ViewBinding and returns it as the Unbinder.
 */
package com.obdavex.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UploadActivity_ViewBinder implements ViewBinder<UploadActivity> {
  @Override
  public Unbinder bind(Finder finder, UploadActivity target, Object source) {
    return new UploadActivity_ViewBinding<>(target, finder, source);
  }
}
