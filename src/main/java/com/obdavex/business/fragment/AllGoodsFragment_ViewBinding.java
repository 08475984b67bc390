/*
 * Binds and releases AllGoodsFragment's list view. The constructor looks the view up by id and
 * stores it in the fragment, and unbind sets it back to null.
 */
package com.obdavex.business.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obdavex.business.R;

public class AllGoodsFragment_ViewBinding<T extends AllGoodsFragment> implements Unbinder {
  protected T target;

  public AllGoodsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.allgoods_recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once. A second call throws because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
