/*
 * ButterKnife factory that builds the binding filling this activity's views from the given source
 * and returns it as the Unbinder.
 */
package com.obdavex.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QualificationManagerActivity_ViewBinder implements ViewBinder<QualificationManagerActivity> {
  @Override public Unbinder bind(Finder finder, QualificationManagerActivity target, Object source) {
    return new QualificationManagerActivity_ViewBinding<>(target, finder, source);
  }
}
