/*
 * Adds the tab strip and the pager of OrderActivity to the title-bar bindings. Both ids are
 * required, and both fields are nulled on unbind.
 */
package com.obdavex.business.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.internal.Finder;

import com.obdavex.business.R;

public class OrderActivity_ViewBinding<T extends OrderActivity> extends TitleBarActivity_ViewBinding<T> {
  public OrderActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.order_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.order_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Captured before the parent unbind, so both fields can still be cleared.
    T target = this.target;
    super.unbind();

    target.tabLayout = null;
    target.viewPager = null;
  }
}
