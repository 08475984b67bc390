/*
 * Hosts a ShoppingCarFragment in shoppingcar_content as a standalone screen.
 */
package com.obdavex.business.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.obdavex.business.R;
import com.obdavex.business.base.BaseActivity;
import com.obdavex.business.fragment.ShoppingCarFragment;

/**
 * 单独打开的购物车页，内容即 ShoppingCarFragment（它自带返回键）。
 */
public class ShoppingCarActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoppingcar);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.shoppingcar_content, new ShoppingCarFragment()).commit();
        }
    }
}
