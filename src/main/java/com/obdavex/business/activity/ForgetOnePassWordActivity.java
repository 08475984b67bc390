/*
 * Checks the typed number with AppUtils.isMobileNO, then asks "login/smsCodeFindPwd" to send a
 * recovery code. Only on a successful reply does it open ForgetTwoPassWordActivity, passing the
 * number under that class's PHONENUMBER key.
 */
package com.obdavex.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.AppUtils;

/**
 * 找回密码第一步：输入手机号，发送验证码后进入 ForgetTwoPassWordActivity。
 */
public class ForgetOnePassWordActivity extends TitleBarActivity {
    @BindView(R.id.forgetone_phone)
    EditText phoneEdit;
    @BindView(R.id.forgetone_next)
    Button nextButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetone);
        setTitle("找回密码");
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time and held final, so the callback passes on exactly the number
                // that was checked, even if the field is edited meanwhile.
                final String phone = phoneEdit.getText().toString();
                // An invalid number stops here with a toast, and no request is sent.
                if (!AppUtils.isMobileNO(phone)) {
                    AppUtils.toast("请输入正确号码");
                    return;
                }
                new OkHttps().put("login/smsCodeFindPwd", ApiModel.sendMeassageCode(phone), new OkHttps.OnNetCallBack() {
                    @Override
                    public void succeed(String result) {
                        // This screen is not finished, so it stays beneath the next step. The
                        // error, failure and re-login callbacks are empty, so a failed send leaves
                        // this screen unchanged.
                        startActivity(new Intent(ForgetOnePassWordActivity.this, ForgetTwoPassWordActivity.class)
                                .putExtra(ForgetTwoPassWordActivity.PHONENUMBER, phone));
                    }

                    @Override
                    public void error(String result) {

                    }

                    @Override
                    public void failed(String error) {

                    }

                    @Override
                    public void gologin() {

                    }
                });
            }
        });
    }
}
