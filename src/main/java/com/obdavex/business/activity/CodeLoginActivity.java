/*
 * Runs the SMS-code login screen. It shows the number passed in the "phonenumber" extra and starts
 * the resend countdown at once. It lets the user request another code, and it posts the phone
 * number plus the typed code to log in. A successful reply is parsed with Gson into a
 * LoginUserBean and stored through UserManager, and then MainActivity opens. onCreate touches the
 * bound widgets only after setContentView.
 */
package com.obdavex.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavex.business.MainActivity;
import com.obdavex.business.R;
import com.obdavex.business.bean.LoginUserBean;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.CodeTimerUtils;
import com.obdavex.business.utils.UserManager;
import com.google.gson.Gson;

/**
 * 验证码登录：LoginActivity 已发送验证码，进入即开始倒计时。
 */
public class CodeLoginActivity extends TitleBarActivity {
    @BindView(R.id.tv_phone)
    TextView phoneText;
    @BindView(R.id.codelogin_yanzm)
    EditText editText;
    @BindView(R.id.codelogin_sendyanzm)
    Button sendButton;
    @BindView(R.id.codelogin_next_button)
    Button loginButton;

    private String phoneNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codelogin);
        setTitle("验证码登录");
        phoneNumber = getIntent().getStringExtra("phonenumber");
        phoneText.setText("验证码已发送至：" + phoneNumber);
        startTimer();
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A resend asks for another code for the same number. Only a successful reply
                // restarts the countdown. The error, failure and re-login callbacks do nothing, so
                // the timer already running keeps the button state.
                new OkHttps().put("login/smsCodeLogin", ApiModel.sendMeassageCode(phoneNumber), new OkHttps.OnNetCallBack() {
                    @Override
                    public void succeed(String result) {
                        startTimer();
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
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
    }

    private void startTimer() {
        // 60 * 1000 ms in total with a 1000 ms tick gives a 60-second countdown that updates once
        // a second. Each call builds a new timer on the same button.
        CodeTimerUtils utils = new CodeTimerUtils(60 * 1000, 1000);
        utils.setButton(sendButton);
        utils.start();
    }

    private void login() {
        String code = editText.getText().toString();
        new OkHttps().put("login/codeLogin", ApiModel.codeLogin(phoneNumber, code), new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                // The whole reply body is parsed as the user record and stored before MainActivity
                // is started.
                LoginUserBean user = new Gson().fromJson(result, LoginUserBean.class);
                UserManager.setUser(user);
                startActivity(new Intent(CodeLoginActivity.this, MainActivity.class));
            }

            // Server errors, network failures and re-login callbacks leave this screen unchanged.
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
}
