/*
 * Login screen with two modes, switched by codeloginButton and tracked only through button labels.
 * In password mode, login() sends the phone and password to login/pwlogin, stores the parsed
 * LoginUserBean through UserManager and opens MainActivity. In code mode, the same button reads
 * "获取验证码"; it requests an SMS code from login/smsCodeLogin and opens CodeLoginActivity with the
 * number. The other buttons open a customer-service dial dialog, password recovery, registration
 * and two agreement pages in WebActivity. Back sends the user to the home screen instead of
 * closing this activity.
 */
package com.obdavex.business.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavex.business.MainActivity;
import com.obdavex.business.R;
import com.obdavex.business.base.BaseActivity;
import com.obdavex.business.bean.LoginUserBean;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.AppUtils;
import com.obdavex.business.utils.DialogUtils;
import com.obdavex.business.utils.SPUtils;
import com.obdavex.business.utils.UserManager;
import com.google.gson.Gson;

import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_kefu)
    Button kefuButton;
    @BindView(R.id.login_forget)
    Button forgetButton;
    @BindView(R.id.login_login)
    Button loginButton;
    @BindView(R.id.login_codelogin)
    Button codeloginButton;
    @BindView(R.id.login_regist)
    Button registButton;
    @BindView(R.id.login_phone)
    EditText phoneEdit;//账号
    @BindView(R.id.login_pwd)
    EditText pwdEdit;
    @BindView(R.id.login_linear_mima)
    LinearLayout mimaLinear;
    @BindView(R.id.login_linear_yanzm)
    LinearLayout yanzmLinear;
    @BindView(R.id.login_yanzm_phone)
    EditText yanzmPhoneEdit;
    @BindView(R.id.login_yanzm_clean)
    RelativeLayout yanzmClean;
    @BindView(R.id.registphone_xieyi)
    TextView xieyiText;
    @BindView(R.id.registphone_yinsi)
    TextView yinsiText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Passes true for the light status bar style before init() wires the views.
        AppUtils.setAndroidNativeLightStatusBar(this, true);
        init();
    }

    private void init() {
        // Called first so the labels that the toggle and login() compare against are set before
        // any click can happen; password mode is the starting mode.
        showPwdLogin();
        kefuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number comes from SPUtils with file "phone" and key "kefuphone", defaulting
                // to null when nothing was stored. The dialog reports the chosen number through
                // onCall.
                DialogUtils.showKfuDialog(LoginActivity.this, 1,
                        SPUtils.getString(LoginActivity.this, "phone", "kefuphone", null),new DialogUtils.OnCallPhoneListener() {
                    @Override
                    public void onCall(String phone) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
            }
        });
        forgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgetOnePassWordActivity.class));
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        registButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, RegistPhoneActivity.class));
            }
        });
        codeloginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A label of "验证码登录" means password mode is showing, so a click switches to code
                // mode. These literals must match those set in showPwdLogin and showYanzmLogin.
                if ("验证码登录".equals(codeloginButton.getText().toString())) {
                    showYanzmLogin();
                } else {
                    showPwdLogin();
                }
            }
        });

        xieyiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, WebActivity.class)
                        .putExtra("webview_url", "https://app.shop.example/xieyi.html")
                        .putExtra("webview_name", "用户协议"));
            }
        });

        yinsiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, WebActivity.class)
                        .putExtra("webview_url", "https://app.shop.example/commonStatic/registAndPrivacyXieyi.html")
                        .putExtra("webview_name", "隐私协议"));
            }
        });
    }

    /**
     * Each call adds another pair of watchers through showLoginClean. Every watcher applies the
     * same test, so stacked ones give the same background.
     */
    private void showPwdLogin() {
        codeloginButton.setText("验证码登录");
        mimaLinear.setVisibility(View.VISIBLE);
        yanzmLinear.setVisibility(View.GONE);
        loginButton.setText("登录");
        loginButton.setBackgroundResource(R.drawable.graylogin);
        // Clearing the code-mode field fires its watcher, if one is attached. That watcher also
        // grays the button and hides the clear control, matching the line above.
        yanzmPhoneEdit.setText("");
        showLoginClean();
    }

    private void showLoginClean() {
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is highlighted only when both fields are non-empty; no trimming is
                // done, so a single space counts. The password watcher below repeats this test so
                // either field can change the result.
                String phone = phoneEdit.getText().toString();
                String pwd = pwdEdit.getText().toString();
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
                    loginButton.setBackgroundResource(R.drawable.login);
                } else {
                    loginButton.setBackgroundResource(R.drawable.graylogin);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = phoneEdit.getText().toString();
                String pwd = pwdEdit.getText().toString();
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
                    loginButton.setBackgroundResource(R.drawable.login);
                } else {
                    loginButton.setBackgroundResource(R.drawable.graylogin);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void showYanzmLogin() {
        codeloginButton.setText("账号密码登录");
        mimaLinear.setVisibility(View.GONE);
        yanzmLinear.setVisibility(View.VISIBLE);
        loginButton.setText("获取验证码");
        loginButton.setBackgroundResource(R.drawable.graylogin);
        // Clearing both fields fires their watchers, which gray the button again; on the next
        // switch back to password mode both fields start empty.
        phoneEdit.setText("");
        pwdEdit.setText("");
        showYanzmClean();
    }

    private void showYanzmClean() {
        // Clearing the text also fires the watcher below, which grays the button and hides this
        // control; doing it here too gives the same end state.
        yanzmClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yanzmPhoneEdit.setText("");
                loginButton.setBackgroundResource(R.drawable.graylogin);
                yanzmClean.setVisibility(View.GONE);
            }
        });
        yanzmPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = yanzmPhoneEdit.getText().toString().trim();
                // Whether the button is highlighted depends on AppUtils.isMobileNO. Whether the
                // clear control shows depends only on whether the trimmed text is empty, so a
                // partial number such as "138" shows the control while the button stays gray.
                if (AppUtils.isMobileNO(phone)) {
                    loginButton.setBackgroundResource(R.drawable.login);
                } else {
                    loginButton.setBackgroundResource(R.drawable.graylogin);
                }
                if (TextUtils.isEmpty(phone)) {
                    yanzmClean.setVisibility(View.GONE);
                } else {
                    yanzmClean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //登录
    private void login() {
        // The label decides the branch: "登录" is set only by showPwdLogin, and any other label
        // takes the SMS-code branch.
        if ("登录".equals(loginButton.getText().toString())) {
            String phone = phoneEdit.getText().toString();
            String pwd = pwdEdit.getText().toString();
            // An empty phone or password returns without a request and without a message.
            if (TextUtils.isEmpty(phone)) {
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                return;
            }
            Map<String, String> map = ApiModel.pwLogin(phone, pwd);
            new OkHttps().put("login/pwlogin", map, new OkHttps.OnNetCallBack() {
                @Override
                public void succeed(String result) {
                    Gson gson = new Gson();
                    LoginUserBean user = gson.fromJson(result, LoginUserBean.class);
                    // The user is stored before MainActivity starts. This activity is not
                    // finished, so it stays underneath.
                    UserManager.setUser(user);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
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
        } else {
            // Final so the callback can pass it on. Trimmed, as in the watcher that highlights the
            // button.
            final String phone = yanzmPhoneEdit.getText().toString().trim();
            // A number that fails isMobileNO sends nothing, even though the button can still be
            // tapped.
            if (AppUtils.isMobileNO(phone)) {
                Map<String, String> map = ApiModel.sendMeassageCode(phone);
                new OkHttps().put("login/smsCodeLogin", map, new OkHttps.OnNetCallBack() {
                    @Override
                    public void succeed(String result) {
                        // The "phonenumber" literal matches the value of
                        // ForgetTwoPassWordActivity.PHONENUMBER.
                        startActivity(new Intent(LoginActivity.this, CodeLoginActivity.class)
                                .putExtra("phonenumber", phone));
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
        }
    }

    @Override
    public void onBackPressed() {
        // A HOME intent with FLAG_ACTIVITY_NEW_TASK moves the app to the background. Because
        // super.onBackPressed() is not called, this activity is never finished by Back.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }
}
