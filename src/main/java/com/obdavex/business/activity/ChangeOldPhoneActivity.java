/*
 * Second step of changing the account phone number: the user types a new number, requests an SMS
 * code for it, and submits that code. A text watcher switches the next button between normal and
 * grey backgrounds depending on whether the phone field is blank. The send button calls
 * mallCustomer/getUpPhoneSmsTwo and starts a countdown only after the server accepts the request.
 * The next button posts the number and code to mallCustomer/checkUpPhoneSmsTwo and opens
 * MainActivity on success, while the right title-bar button offers a customer-service call dialog.
 */
package com.obdavex.business.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.obdavex.business.MainActivity;
import com.obdavex.business.R;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.AppUtils;
import com.obdavex.business.utils.CodeTimerUtils;
import com.obdavex.business.utils.DialogUtils;
import com.obdavex.business.utils.SPUtils;

import java.util.Map;

public class ChangeOldPhoneActivity extends TitleBarActivity{
    @BindView(R.id.codelogin_new_phone)
    EditText codelogin_new_phone;
    @BindView(R.id.codelogin_yanzm)
    EditText codelogin_yanzm;
    @BindView(R.id.codelogin_sendyanzm)
    Button codelogin_sendyanzm;
    @BindView(R.id.codelogin_next_button)
    Button codelogin_next_button;

    private String oldPhone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_old_phone);
        // The title means "bind phone number", and the right title-bar button, handled in right,
        // reads "customer service hotline".
        setTitle("绑定手机号", "客服热线");
        // Read from the "oldPhone" extra that ChangePhoneActivity puts on the intent that opens
        // this screen.
        oldPhone = getIntent().getStringExtra("oldPhone");
        init();
    }

    private void init() {
        codelogin_new_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is trimmed first, so a field holding only spaces counts as blank and
                // keeps the grey background.
                if (!TextUtils.isEmpty(codelogin_new_phone.getText().toString().trim())){
                    codelogin_next_button.setBackgroundResource(R.drawable.login);
                }else {
                    codelogin_next_button.setBackgroundResource(R.drawable.graylogin);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        codelogin_sendyanzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The SMS request uses the new number as it stands in the input field when the
                // button is clicked.
                Map<String, String> params = ApiModel.getUpPhoneSms(codelogin_new_phone.getText().toString());
                new OkHttps().put("mallCustomer/getUpPhoneSmsTwo", params, new OkHttps.OnNetCallBack() {
                    @Override
                    public void succeed(String data) {
                        // 60000 ms with 1000 ms ticks gives a 60-second countdown on the send
                        // button. It starts only in succeed, so a rejected request leaves the
                        // button ready to use, and error shows the server's message as a toast.
                        CodeTimerUtils codeTimerUtils = new CodeTimerUtils(60000, 1000);
                        codeTimerUtils.setButton(codelogin_sendyanzm);
                        codeTimerUtils.start();
                    }

                    @Override
                    public void error(String msg) {
                        AppUtils.toast(msg);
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
        codelogin_next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check();
            }
        });
    }


    @Override
    protected void right(View view) {
        super.right(view);
        // The dialog gets the hotline number stored under "kefuphone" in the "phone" preferences,
        // or null if none is stored. Choosing to call fires ACTION_DIAL, which opens the dialer
        // with the number filled in but does not place the call.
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
     * Sends the new number and the typed code for checking and starts MainActivity on success.
     * This screen is not finished here, so it stays on the back stack.
     */
    private void check() {
        String code = codelogin_yanzm.getText().toString();
        Map<String, String> params = ApiModel.changePhone(codelogin_new_phone.getText().toString(), code);
        new OkHttps().put("mallCustomer/checkUpPhoneSmsTwo", params, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                startActivity(new Intent(ChangeOldPhoneActivity.this, MainActivity.class));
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
