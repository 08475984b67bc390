/*
 * Fills WuliuActivity's tab strip and pager from the ids wuliu_tab and wuliu_viewpager after the
 * title-bar views are bound. Either id missing, or holding a view of the wrong type, makes binding
 * fail. unbind runs the base unbind, then nulls both fields.
 */
package com.obdavex.business.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.internal.Finder;

import com.obdavex.business.R;

public class WuliuActivity_ViewBinding<T extends WuliuActivity> extends TitleBarActivity_ViewBinding<T> {
  public WuliuActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.wuliu_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.wuliu_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tabLayout = null;
    target.viewPager = null;
  }
}
