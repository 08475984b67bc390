/*
 * Second step of password recovery: it takes a phone number from the PHONENUMBER extra, shows it
 * masked, and starts a resend countdown on sendButton as soon as the screen opens. The code
 * field's watcher only changes the background of the next area, while nextButton always calls
 * check(). check() sends the number and the typed code to login/findPwd. On success it passes the
 * number and the response's data value on to ForgetThreeActivity. The phonenumber field, set in
 * onCreate, is read again by both the resend listener and check().
 */
package com.obdavex.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.bean.BaseDataBean;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.CodeTimerUtils;
import com.google.gson.Gson;

import java.util.Map;

public class ForgetTwoPassWordActivity extends TitleBarActivity {

    @BindView(R.id.forgettwo_phone)
    TextView phone;
    @BindView(R.id.forgettwo_yanzm)
    EditText editText;
    @BindView(R.id.forgettwo_sendyanzm)
    Button sendButton;
    @BindView(R.id.forgettwo_next)
    RelativeLayout nextRela;
    @BindView(R.id.forgettwo_next_button)
    Button nextButton;

    public static final String USERNAME = "username";
    /**
     * Extra key used both to read the number here and to pass it on to ForgetThreeActivity.
     */
    public static final String PHONENUMBER = "phonenumber";
    /**
     * Extra key under which the data value of the findPwd response is handed to
     * ForgetThreeActivity.
     */
    public static final String YZMCODE = "yzmcode";

    /**
     * Set once in onCreate and reused by the resend request and by check().
     */
    private String phonenumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgettwo);
        setTitle("找回密码");
        phonenumber = getIntent().getStringExtra(PHONENUMBER);
        // Keeps characters 0 to 2 and 7 to 10 and masks the rest, so "13812345678" shows as
        // "138****5678". The extra must hold at least 11 characters, otherwise substring throws
        // StringIndexOutOfBoundsException; a missing extra gives a NullPointerException here.
        String prefix = phonenumber.substring(0, 3);
        String suffix = phonenumber.substring(7, 11);
        phone.setText(prefix + "****" + suffix);
        // Same arguments, 60 * 1000 = 60000 and 1000, as in the resend listener. setButton comes
        // before start() so the timer already has its button when it begins.
        CodeTimerUtils utils = new CodeTimerUtils(60 * 1000, 1000);
        utils.setButton(sendButton);
        utils.start();
        init();
    }

    private void init() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so a field holding only spaces keeps the gray background.
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    nextRela.setBackgroundResource(R.drawable.login);
                } else {
                    nextRela.setBackgroundResource(R.drawable.graylogin);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click builds a new timer on the same button; the one from onCreate is not
                // reused. A new code is sent to the same number.
                CodeTimerUtils utils = new CodeTimerUtils(60 * 1000, 1000);
                utils.setButton(sendButton);
                utils.start();
                // The countdown has already restarted before this request goes out, whatever the
                // request's outcome.
                new OkHttps().put("login/smsCodeFindPwd", ApiModel.sendMeassageCode(phonenumber), new OkHttps.OnNetCallBack() {
                    @Override
                    public void succeed(String result) {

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
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check();
            }
        });
    }

    private void check() {
        // The code is sent as typed, without the trim the watcher applies. It may be empty,
        // because nextButton is not disabled by the watcher.
        String code = editText.getText().toString();
        Map<String, String> map = ApiModel.findPwd(phonenumber, code);
        new OkHttps().put("login/findPwd", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                Gson gson = new Gson();
                // The response is parsed as BaseDataBean and its data value is forwarded under
                // YZMCODE; the other three callbacks leave the user on this screen.
                BaseDataBean dataBean = gson.fromJson(result, BaseDataBean.class);
                startActivity(new Intent(ForgetTwoPassWordActivity.this, ForgetThreeActivity.class)
                        .putExtra(PHONENUMBER, phonenumber)
                        .putExtra(YZMCODE, dataBean.getData()));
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
