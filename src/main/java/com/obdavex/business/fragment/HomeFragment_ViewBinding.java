/*
 * Binds HomeFragment's two link text views by id on construction and clears them on unbind. Both
 * use findRequiredViewAsType, so a layout missing either id fails at binding time rather than
 * later.
 */
package com.obdavex.business.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obdavex.business.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  public HomeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.yaotoutiaoText = finder.findRequiredViewAsType(source, R.id.home_yaotoutiao, "field 'yaotoutiaoText'", TextView.class);
    target.zhuantiText = finder.findRequiredViewAsType(source, R.id.home_zhuanti, "field 'zhuantiText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yaotoutiaoText = null;
    target.zhuantiText = null;

    this.target = null;
  }
}
