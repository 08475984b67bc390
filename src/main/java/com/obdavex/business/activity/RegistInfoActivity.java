/*
 * Collects the unit name, address, contact person and region, checks them in order, and submits
 * them with the launching intent's "data" extra through a PUT to login/registerInfo. On success,
 * the response's data value goes to RegistSuccessActivity as loginName, together with the
 * launching intent's "phone" extra. The title bar's right-hand text opens a customer-service
 * dialog, and the number chosen there is handed to the dialer.
 */
package com.obdavex.business.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.bean.BaseDataBean;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.AppUtils;
import com.obdavex.business.utils.DialogUtils;
import com.obdavex.business.utils.SPUtils;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 注册第二步：填写单位信息，用第一步返回的令牌("data")提交，成功后显示登录账号。
 */
public class RegistInfoActivity extends TitleBarActivity {
    @BindView(R.id.registinfo_danweimingcheng)
    EditText mingchengEdit;
    @BindView(R.id.registinfo_danweidizhi)
    EditText dizhiEdit;
    @BindView(R.id.registinfo_lianxiren)
    EditText lianxirenEdit;
    @BindView(R.id.registinfo_quyu)
    TextView quyuText;
    @BindView(R.id.registinfo_regist)
    Button registButton;
    @BindView(R.id.registinfo_quyu_button)
    Button quyuButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registinfo);
        // The second argument makes the right-hand text visible, so taps on it reach right(View)
        // below.
        setTitle("注册", "客服热线");
        init();
    }

    private void init() {
        quyuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read inside the click, so each tap builds the list from the regions array. The
                // which index below points into this same array.
                final String[] regions = getResources().getStringArray(R.array.regions);
                new AlertDialog.Builder(RegistInfoActivity.this).setTitle("请选择所在区域")
                        .setItems(regions, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The chosen entry becomes quyuText's text, which regist() later
                                // reads as the region.
                                quyuText.setText(regions[which]);
                            }
                        }).show();
            }
        });
        registButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regist();
            }
        });
    }

    private void regist() {
        String name = mingchengEdit.getText().toString().trim();
        String address = dizhiEdit.getText().toString().trim();
        String linkName = lianxirenEdit.getText().toString().trim();
        // Not trimmed like the three edit fields above, since its text comes from the regions
        // array picked in the dialog.
        String region = quyuText.getText().toString();
        // Only the first empty field is reported, checked in on-screen order. Whitespace-only
        // input counts as empty because the first three values were trimmed. Example: a name of
        // two spaces plus an empty address shows only the unit-name prompt.
        if (TextUtils.isEmpty(name)) {
            AppUtils.toast("请输入单位名称");
        } else if (TextUtils.isEmpty(address)) {
            AppUtils.toast("请输入单位地址");
        } else if (TextUtils.isEmpty(linkName)) {
            AppUtils.toast("请输入联系人");
        } else if (TextUtils.isEmpty(region)) {
            AppUtils.toast("请选择所在区域");
        } else {
            // The "data" extra is the value from the first step. If the launching intent lacked
            // it, null is passed to ApiModel.registerInfo.
            Map<String, String> params = ApiModel.registerInfo(getIntent().getStringExtra("data"), name, address, linkName, region);
            new OkHttps().put("login/registerInfo", params, new OkHttps.OnNetCallBack() {
                @Override
                public void succeed(String response) {
                    BaseDataBean baseDataBean = new Gson().fromJson(response, BaseDataBean.class);
                    // getIntent() here is still this activity's launching intent, so the phone
                    // from the earlier step is passed along.
                    startActivity(new Intent(RegistInfoActivity.this, RegistSuccessActivity.class)
                            .putExtra("loginName", baseDataBean.getData())
                            .putExtra("phone", getIntent().getStringExtra("phone")));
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

    @Override
    protected void right(View view) {
        super.right(view);
        DialogUtils.showKfuDialog(RegistInfoActivity.this, 1, SPUtils.getString(RegistInfoActivity.this, "phone", "kefuphone", null), new DialogUtils.OnCallPhoneListener() {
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
