/*
 * Validates the new password locally. It then posts the password, with the phone and code carried
 * in the intent under ForgetTwoPassWordActivity's keys, to "login/resetPwd", and opens
 * LoginActivity on success.
 */
package com.obdavex.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.AppUtils;

import java.util.Map;

/**
 * 找回密码第三步：用上一步返回的令牌设置新密码，校验规则同 ChangePassWordActivity。
 */
public class ForgetThreeActivity extends TitleBarActivity {
    @BindView(R.id.forgetthree_new)
    EditText newPwd;
    @BindView(R.id.forgetthree_confirm)
    EditText confirmPwd;
    @BindView(R.id.forgetthree_save)
    Button saveButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetthree);
        setTitle("找回密码");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check();
            }
        });
    }

    /**
     * The checks run in a fixed order, and the first failure shows its toast and returns, so each
     * click gives at most one message. Example: "abc12" typed twice passes the empty and match
     * checks but stops at length 5 < 6. "abcdef" passes the length check and must then pass
     * AppUtils.isLetterDigit.
     */
    private void check() {
        String newpwd = newPwd.getText().toString();
        String confirmpwd = confirmPwd.getText().toString();
        if (TextUtils.isEmpty(newpwd)) {
            AppUtils.toast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(confirmpwd)) {
            AppUtils.toast("请确认新密码");
            return;
        }
        // Compared before the length check, so a mismatch is reported even when both entries are
        // short.
        if (!newpwd.equals(confirmpwd)) {
            AppUtils.toast("密码不一致");
            return;
        }
        if (newpwd.length() < 6) {
            AppUtils.toast("密码不能少于6位数");
            return;
        }
        if (!AppUtils.isLetterDigit(newpwd)) {
            AppUtils.toast("密码至少包含字母和数字两种");
            return;
        }
        // Both values are read from this activity's own intent, so the previous step must have put
        // them there. A missing extra arrives here as null.
        Map<String, String> map = ApiModel.resetPwd(getIntent().getStringExtra(ForgetTwoPassWordActivity.PHONENUMBER),
                getIntent().getStringExtra(ForgetTwoPassWordActivity.YZMCODE), newpwd);
        new OkHttps().put("login/resetPwd", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                AppUtils.toast("修改成功！");
                // This screen is not finished and no intent flags are set before LoginActivity
                // starts.
                startActivity(new Intent(ForgetThreeActivity.this, LoginActivity.class));
            }

            @Override
            public void error(String msg) {

            }

            @Override
            public void failed(String msg) {

            }

            @Override
            public void gologin() {

            }
        });
    }
}
