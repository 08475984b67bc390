/*
 * Butter Knife binder for ShoppingCarFragment: bind creates a ShoppingCarFragment_ViewBinding,
 * which fills the views at once and is returned for later unbinding.
 */
package com.obdavex.business.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingCarFragment_ViewBinder implements ViewBinder<ShoppingCarFragment> {
    @Override
    public Unbinder bind(Finder finder, ShoppingCarFragment target, Object source) {
        return new ShoppingCarFragment_ViewBinding<>(target, finder, source);
    }
}
