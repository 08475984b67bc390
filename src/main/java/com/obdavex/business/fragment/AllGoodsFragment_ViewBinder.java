package com.obdavex.business.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife calls this for AllGoodsFragment. It creates the binding that fills the fragment's
 * views and returns it so the bindings can be released later.
 */
public final class AllGoodsFragment_ViewBinder implements ViewBinder<AllGoodsFragment> {
  @Override
  public Unbinder bind(Finder finder, AllGoodsFragment target, Object source) {
    return new AllGoodsFragment_ViewBinding<>(target, finder, source);
  }
}
