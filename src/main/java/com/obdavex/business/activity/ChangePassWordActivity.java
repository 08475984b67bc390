/*
 * Lets the user change the password. The logged-in account's login name is shown, and the save
 * button on the title bar checks the three fields before sending the old and new passwords to
 * mallCustomer/upPwd. On success a toast confirms the change and LoginActivity is opened.
 */
package com.obdavex.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.AppUtils;
import com.obdavex.business.utils.UserManager;

import java.util.Map;

public class ChangePassWordActivity extends TitleBarActivity {
    @BindView(R.id.changepassword_count)
    TextView count;
    @BindView(R.id.changepassword_old)
    EditText oldPwd;
    @BindView(R.id.changepassword_new)
    EditText newPwd;
    @BindView(R.id.changepassword_confirm)
    EditText confirmPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        setTitle("修改密码", "保存");
        init();
    }

    private void init() {
        // With no logged-in user, the name label keeps whatever text the layout gives it.
        if (UserManager.isLoggedIn()) {
            String loginName = UserManager.getUser().getCustomer().getLoginName();
            count.setText(loginName);
        }
    }

    @Override
    protected void right(View view) {
        super.right(view);
        check();
    }

    /**
     * The checks stop at the first failure, each with its own toast, in this order: an empty old,
     * new or confirm field, a mismatch, fewer than 6 characters, then AppUtils.isLetterDigit. For
     * example, "abc12" typed twice passes the match but fails the length rule, while "abcdef"
     * reaches the isLetterDigit check.
     */
    private void check() {
        String oldpwd = oldPwd.getText().toString();
        String newpwd = newPwd.getText().toString();
        String confirmpwd = confirmPwd.getText().toString();
        if (TextUtils.isEmpty(oldpwd)){
            AppUtils.toast("请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(newpwd)){
            AppUtils.toast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(confirmpwd)){
            AppUtils.toast("请确认新密码");
            return;
        }
        if (!newpwd.equals(confirmpwd)){
            AppUtils.toast("密码不一致");
            return;
        }
        if (newpwd.length() < 6 || confirmpwd.length() <6){
            AppUtils.toast("密码不能少于6位数");
            return;
        }
        if (!AppUtils.isLetterDigit(newpwd)){
            AppUtils.toast("密码至少包含字母和数字两种");
            return;
        }
        if (!AppUtils.isLetterDigit(confirmpwd)){
            AppUtils.toast("密码至少包含字母和数字两种");
            return;
        }
        // Only the old and new passwords are sent, because the confirmation field is used only for
        // the local match check.
        Map<String, String> map = ApiModel.userUpdatePwd(oldpwd, newpwd);
        new OkHttps().put("mallCustomer/upPwd", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                    AppUtils.toast("修改成功！");
                    startActivity(new Intent(ChangePassWordActivity.this, LoginActivity.class));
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
