/*
 * Settings screen with two entries. The password row always opens ChangePassWordActivity. The
 * phone row opens ChangePhoneActivity only for a logged-in user and passes the current phone
 * number under ChangePhoneActivity.PHONENUMBER.
 */
package com.obdavex.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.utils.UserManager;

public class SettingActivity extends TitleBarActivity {
    @BindView(R.id.setting_password)
    TextView pwdText;
    @BindView(R.id.setting_phone)
    TextView phoneText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle("设置");
        pwdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, ChangePassWordActivity.class));
            }
        });
        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no user is logged in, the tap does nothing, and getUser() is never reached
                // without a session.
                if (UserManager.isLoggedIn()) {
                    startActivity(new Intent(SettingActivity.this, ChangePhoneActivity.class)
                            .putExtra(ChangePhoneActivity.PHONENUMBER, UserManager.getUser().getCustomer().getPhone()));
                }
            }
        });
    }
}
