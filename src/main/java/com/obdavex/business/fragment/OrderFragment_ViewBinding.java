/*
 * Fills the three view fields of an OrderFragment from source when constructed, and sets them to
 * null in unbind, which throws if it runs twice. OrderFragment's list callback tests
 * swipeRefreshLayout for null, so a response that arrives after unbind is ignored.
 */
package com.obdavex.business.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obdavex.business.R;

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is missing or the view found has another class.
   */
  public OrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.kongbaiImage = finder.findRequiredViewAsType(source, R.id.shoppingcar_kongbai, "field 'kongbaiImage'", LinearLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.order_recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.kongbaiImage = null;
    target.recyclerView = null;

    this.target = null;
  }
}
