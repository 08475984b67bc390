/*
 * Butter Knife binder for OrderFragment: bind creates an OrderFragment_ViewBinding, which fills
 * the views at once and is returned for later unbinding.
 */
package com.obdavex.business.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderFragment_ViewBinder implements ViewBinder<OrderFragment> {
    @Override
    public Unbinder bind(Finder finder, OrderFragment target, Object source) {
        return new OrderFragment_ViewBinding<>(target, finder, source);
    }
}
