/*
 * Shows the profile-editing screen with a plain layout and a title only. It binds no views and
 * handles no input.
 */
package com.obdavex.business.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.obdavex.business.R;

public class ModifyActivity extends TitleBarActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        setTitle("编辑资料");
    }
}
