/*
 * Butter Knife's entry point for WuliuFragment: bind builds a WuliuFragment_ViewBinding, which
 * looks up the fragment's views in source and assigns them.
 */
package com.obdavex.business.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WuliuFragment_ViewBinder implements ViewBinder<WuliuFragment> {
    @Override
    public Unbinder bind(Finder finder, WuliuFragment target, Object source) {
        return new WuliuFragment_ViewBinding<>(target, finder, source);
    }
}
