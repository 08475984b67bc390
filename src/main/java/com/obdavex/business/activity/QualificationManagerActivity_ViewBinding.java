/*
 * Binds recyclerView after the parent constructor has bound the title-bar views, and clears it
 * again on unbind.
 */
package com.obdavex.business.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.obdavex.business.R;

public class QualificationManagerActivity_ViewBinding<T extends QualificationManagerActivity> extends TitleBarActivity_ViewBinding<T> {
  public QualificationManagerActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.qualification_recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind(), which sets this.target to null.
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
  }
}
