/*
 * Runs the phone step of account registration: the user requests an SMS code, fills in phone, code
 * and password plus an optional invite code, and submits. On submit the fields are checked locally
 * in a fixed order. When an invite code is given, the server must accept it before the register
 * endpoint is called; without one, registration is sent directly. A register response with
 * non-null data opens RegistInfoActivity carrying the phone and that data. Three text watchers
 * keep the next button's look in step with whether the required fields are filled, and the title
 * bar's right action opens a support-phone dialog.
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
import android.widget.TextView;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.bean.BaseDataBean;
import com.obdavex.business.bean.InVitedCodeBean;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.AppUtils;
import com.obdavex.business.utils.CodeTimerUtils;
import com.obdavex.business.utils.DialogUtils;
import com.obdavex.business.utils.SPUtils;
import com.google.gson.Gson;

import java.util.Map;

public class RegistPhoneActivity extends TitleBarActivity{

    /**
     * Optional invite code; whether it is empty decides which of the two submit paths runs, and it
     * plays no part in the filled-in check that recolours nextButton.
     */
    @BindView(R.id.registphone_code)
    EditText codeEdittext;
    @BindView(R.id.registphone_phone)
    EditText phoneEdittext;
    @BindView(R.id.registphone_smscode)
    EditText smsCodeEdittext;
    @BindView(R.id.registphone_password)
    EditText passwordEdittext;
    @BindView(R.id.registphone_sendcode)
    Button sendButton;
    @BindView(R.id.registphone_next)
    Button nextButton;
    @BindView(R.id.registphone_xieyi)
    TextView xieyiText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before init so that the views init wires up exist.
        setContentView(R.layout.activity_registphone);
        setTitle("注册","客服热线");
        init();
    }

    private void init(){

        // Sends an SMS code only for numbers that AppUtils.isMobileNO accepts; anything else gets
        // a toast and no request.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEdittext.getText().toString();
                if(AppUtils.isMobileNO(phone)){
                sendSmsCode(phone);
                }else{
                    AppUtils.toast("请输入正确号码!");
                    return;
                }
            }
        });

        xieyiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user agreement page in WebActivity, passing its address and page title
                // as extras.
                startActivity(new Intent(RegistPhoneActivity.this, WebActivity.class).
                putExtra("webview_url","https://shop.example/xieyi.html").putExtra("webview_name","用户协议"));
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Declared final so the nested network callbacks below can still read these values
                // after the click handler returns.
                final String phone = phoneEdittext.getText().toString();
                final String smsCode = smsCodeEdittext.getText().toString();
                final String password = passwordEdittext.getText().toString();

                // Checks run in this order and stop at the first failure, each with its own toast:
                // phone format, non-empty SMS code, non-empty password, a password of at least 6
                // characters (5 fails, 6 passes), then AppUtils.isLetterDigit.
                if(!AppUtils.isMobileNO(phone)) {
                    AppUtils.toast("请输入正确号码");
                }else if(TextUtils.isEmpty(smsCode)){
                    AppUtils.toast("请输入验证码");

                }else if(TextUtils.isEmpty(password)){
                    AppUtils.toast("请设置密码");

                }else if(password.length()<6){
                    AppUtils.toast("密码不能少于6位数");

                }else if(!AppUtils.isLetterDigit(password)){
                    AppUtils.toast("密码至少包含字母和数字两种");

                }else{


                    // Reached only when every local check has passed; the invite code itself gets
                    // no local check.
                    final String invitedCode = codeEdittext.getText().toString();

                    if(!TextUtils.isEmpty(invitedCode)){

                        Map<String, String> checkCodeParams = ApiModel.checkInvitedCode(invitedCode);
                        // The two requests are chained: the register request is sent only from
                        // inside the success callback of the invite-code check, so it never starts
                        // before the server has answered.
                        new OkHttps().put("login/checkInvitedCode",checkCodeParams,new OkHttps.OnNetCallBack() {
                            @Override
                            public void succeed(String response) {

                                InVitedCodeBean codeBean = new Gson().fromJson(response, InVitedCodeBean.class);
                                String data = codeBean.getData();
                                // Comparing against the literal keeps a null data value from
                                // throwing; anything other than the exact string true counts as an
                                // invalid code.
                                if("true".equals(data)){

                                    // Same register call as the no-invite branch below, but
                                    // carrying the validated invite code.
                                    Map<String, String> registerParams = ApiModel.register(invitedCode,phone,smsCode,password);
                                    new OkHttps().put("login/register",registerParams,new OkHttps.OnNetCallBack() {
                                        @Override
                                        public void succeed(String response) {

                                            BaseDataBean baseDataBean = new Gson().fromJson(response, BaseDataBean.class);
                                            String data = baseDataBean.getData();
                                            // Moving on needs non-null data; a response without it
                                            // leaves the user on this screen.
                                            if(data!=null){
                                            startActivity(new Intent(RegistPhoneActivity.this,RegistInfoActivity.class)
                                            .putExtra("phone",phone).putExtra("data",data));

                                            }

                                        }

                                        @Override
                                        public void error(String errorStr) {
                                        }

                                        @Override
                                        public void failed(String errorStr) {
                                        }

                                        @Override
                                        public void gologin() {

                                        }
                                    });

                                }else{
                                // An invalid code ends the flow here, and no register request is
                                // sent.
                                AppUtils.toast("邀请码无效!");
                                return;
                                }

                            }

                            // The error, failed and gologin callbacks here and in the other
                            // requests have empty bodies, so those outcomes leave the screen as it
                            // is.
                            @Override
                            public void error(String errorStr) {
                            }

                            @Override
                            public void failed(String errorStr) {
                            }

                            @Override
                            public void gologin() {

                            }
                        });
                    }else {

                        // With no invite code, the register call gets an empty string in its
                        // place.
                        Map<String, String> registParams = ApiModel.register("",phone,smsCode,password);

                        new OkHttps().put("login/register",registParams,new OkHttps.OnNetCallBack() {
                            @Override
                            public void succeed(String response) {

                                BaseDataBean baseDataBean = new Gson().fromJson(response, BaseDataBean.class);
                                String data = baseDataBean.getData();
                                if(data!=null) {
                                    // Same extras as the invite branch, in a different order,
                                    // which makes no difference to lookup by key.
                                    startActivity(new Intent(RegistPhoneActivity.this, RegistInfoActivity.class)
                                            .putExtra("data", data).putExtra("phone", phone));
                                }
                            }

                            @Override
                            public void error(String errorStr) {
                            }

                            @Override
                            public void failed(String errorStr) {
                            }

                            @Override
                            public void gologin() {

                            }
                        });
                    }
                }
            }
        });

        // This watcher and the two below run the same check. When phone, SMS code and password are
        // all non-empty, nextButton gets the login background; otherwise it gets graylogin. Only
        // the background changes here; the click handler is not disabled and still runs its own
        // checks.
        phoneEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // All three fields are re-read instead of using s, because the result also depends
                // on the fields that were not edited.
                String phone = phoneEdittext.getText().toString();
                String smsCode = smsCodeEdittext.getText().toString();
                String password = passwordEdittext.getText().toString();
                if(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(password)){
                    nextButton.setBackgroundResource(R.drawable.login);
                }else{
                    nextButton.setBackgroundResource(R.drawable.graylogin);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same check as the phone watcher, triggered by edits to the SMS code.
        smsCodeEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = phoneEdittext.getText().toString();
                String smsCode = smsCodeEdittext.getText().toString();
                String password = passwordEdittext.getText().toString();
                if(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(password)){
                    nextButton.setBackgroundResource(R.drawable.login);
                }else{
                    nextButton.setBackgroundResource(R.drawable.graylogin);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same check again, triggered by edits to the password.
        passwordEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = phoneEdittext.getText().toString();
                String smsCode = smsCodeEdittext.getText().toString();
                String password = passwordEdittext.getText().toString();
                if(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(password)){
                    nextButton.setBackgroundResource(R.drawable.login);
                }else{
                    nextButton.setBackgroundResource(R.drawable.graylogin);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Asks the server to text a registration code to phone; the caller has already checked the
     * number's format.
     */
    private void sendSmsCode(String phone) {

        Map<String, String> sendCodeParams = ApiModel.sendMeassageCode(phone);
        new OkHttps().put("login/smsCodeRegister",sendCodeParams,new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                AppUtils.toast("短信发送成功!");
                // A new timer is built from 60000L and 1000L on every successful send, then given
                // sendButton and started; when the request does not succeed, no timer is created.
                CodeTimerUtils codeTimerUtils = new CodeTimerUtils(60000L,1000L);
                codeTimerUtils.setButton(sendButton);
                codeTimerUtils.start();
            }

            @Override
            public void error(String errorStr) {
            }

            @Override
            public void failed(String errorStr) {
            }

            @Override
            public void gologin() {

            }
        });

    }

    /**
     * Extends the title bar's right-hand action: after the parent's handling, it shows the support
     * dialog with the number SPUtils returns for phone and kefuphone, or null if nothing is
     * stored.
     */
    @Override
    protected void right(View view){
        super.right(view);
        DialogUtils.showKfuDialog(RegistPhoneActivity.this, 1, SPUtils.getString(RegistPhoneActivity.this, "phone", "kefuphone", null), new DialogUtils.OnCallPhoneListener() {
            @Override
            public void onCall(String phone) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        });

    }
}
