/*
 * First step of changing the account phone number: the current number arrives as the PHONENUMBER
 * extra, an SMS code is sent to it, and the server checks the code the user types. The send button
 * starts a 60-second countdown at once and then calls mallCustomer/getUpPhoneSmsOne. The next
 * button posts the number and code to mallCustomer/checkUpPhoneSmsOne. A successful check shows
 * the server's message in a choice dialog, and confirming it opens ChangeOldPhoneActivity with the
 * number as "oldPhone" and finishes this screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.base.BaseBean;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.CodeTimerUtils;
import com.obdavex.business.utils.DialogUtils;
import com.obdavex.business.utils.SPUtils;
import com.google.gson.Gson;

import java.util.Map;

public class ChangePhoneActivity extends TitleBarActivity{
    /**
     * Intent extra key under which onCreate reads the current phone number.
     */
    public final static String PHONENUMBER = "phonenumber";
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.codelogin_yanzm)
    EditText editText;
    @BindView(R.id.codelogin_sendyanzm)
    Button sendButton;
    @BindView(R.id.codelogin_next_button)
    Button nextButton;
    @BindView(R.id.codelogin_next)
    RelativeLayout nextRela;

    private String phoneNumber;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        setTitle("更换手机号", "客服热线");
        phoneNumber = getIntent().getStringExtra(PHONENUMBER);
        // If the extra is absent, phoneNumber is null and string concatenation makes the label end
        // in "null".
        tv_phone.setText("当前手机号：" + phoneNumber);
        init();
    }
    
    private void init() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Here the highlight follows the code field, and it recolours the nextRela
                // container rather than nextButton itself.
                if (!TextUtils.isEmpty(editText.getText().toString().trim())){
                    nextRela.setBackgroundResource(R.drawable.login);
                }else {
                    nextRela.setBackgroundResource(R.drawable.graylogin);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown starts before the request is sent and does not depend on its
                // outcome, because all four callbacks are empty.
                CodeTimerUtils codeTimerUtils = new CodeTimerUtils(60*1000, 1000);
                codeTimerUtils.setButton(sendButton);
                codeTimerUtils.start();
                // The code is requested for the current number from the intent, not for a number
                // the user types.
                Map<String, String> params = ApiModel.getUpPhoneSms(phoneNumber);
                new OkHttps().put("mallCustomer/getUpPhoneSmsOne", params, new OkHttps.OnNetCallBack() {
                    @Override
                    public void succeed(String data) {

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
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check();
            }
        });
    }

    @Override
    protected void right(View view) {
        super.right(view);
        // Same hotline flow as in ChangeOldPhoneActivity: the number stored under "kefuphone" goes
        // to the dialog, and a chosen call opens the dialer through ACTION_DIAL.
        DialogUtils.showKfuDialog(this, 1, SPUtils.getString(this, "phone", "kefuphone", null), new DialogUtils.OnCallPhoneListener() {
            @Override
            public void onCall(String phone) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        });
    }

    /**
     * The reply is parsed as BaseBean only to take its msg for the dialog text. finish runs only
     * when the user confirms, so cancelling keeps this screen open with the code still entered.
     */
    private void check() {
        String code = editText.getText().toString();
        Map<String, String> params = ApiModel.changePhone(phoneNumber, code);
        new OkHttps().put("mallCustomer/checkUpPhoneSmsOne", params, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
                DialogUtils.showChoiceDialog(ChangePhoneActivity.this, baseBean.getMsg(), new DialogUtils.OnChoice() {
                    @Override
                    public void onChoice() {
                        startActivity(new Intent(ChangePhoneActivity.this, ChangeOldPhoneActivity.class)
                                .putExtra("oldPhone", phoneNumber));
                        finish();
                    }

                    @Override
                    public void onCansel() {

                    }
                });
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
