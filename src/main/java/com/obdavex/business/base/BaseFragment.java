/*
 * Binds ButterKnife views once the fragment's view exists and releases them when that view is
 * destroyed. Bound fields are therefore valid only between onViewCreated and onDestroyView.
 */
package com.obdavex.business.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 碎片基类：视图创建后绑定控件，视图销毁时解绑。
 */
public class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A subclass that overrides onViewCreated must call super before using bound fields.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
