/*
 * Shows the final registration screen. It builds a confirmation message from the loginName and
 * phone extras, offers a button to LoginActivity, and gives the title bar's right action the same
 * support-phone dialog as the phone step.
 */
package com.obdavex.business.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.utils.DialogUtils;
import com.obdavex.business.utils.SPUtils;

public class RegistSuccessActivity extends TitleBarActivity{

    @BindView(R.id.registsuccess_tips)
    TextView tips;
    @BindView(R.id.registsuccess_login)
    Button button;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registsuccess);
        setTitle("注册","客服热线");
        init();
    }

    private void init() {

            String loginNameLabel = "登录账号:";
            // Either extra may be absent; string concatenation then shows the word null in its
            // place.
            String loginName = getIntent().getStringExtra("loginName");
            String phoneLabel = "手机号:";
            String phone = getIntent().getStringExtra("phone");

        // Labels and values are joined with no separators, so a loginName of a1 and a phone of 138
        // give the account label, a1, the phone label, then 138, all run together.
        String info = loginNameLabel + loginName + phoneLabel + phone;
        String message = "您的账户（"+ info +"）已注册成功，您可登录账户进入平台浏览商品，暂时不可见商品价格且无采购权限。";

        tips.setText(Html.fromHtml(message));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts LoginActivity without finishing this screen or clearing the back stack.
                startActivity(new Intent(RegistSuccessActivity.this,LoginActivity.class));
            }
        });
    }

    @Override
    protected void right(View view){
        super.right(view);
        // Looks up the support number through SPUtils with phone, kefuphone and a null default,
        // and dials it through ACTION_DIAL.
        DialogUtils.showKfuDialog(RegistSuccessActivity.this, 1, SPUtils.getString(RegistSuccessActivity.this, "phone", "kefuphone", null), new DialogUtils.OnCallPhoneListener() {
            @Override
            public void onCall(String phone) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        });

    }
}
