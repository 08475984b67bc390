/*
 * Loads the user's invoice titles from "mallCustomer/invoiceList" and adds one inflated row per
 * title to a vertical container. In choice mode, a "不需要发票" row with id "0" and type "3" goes
 * first. Every row then returns its own id and type to the caller and finishes; outside choice
 * mode the rows only display.
 */
package com.obdavex.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.bean.FapiaoBean;
import com.obdavex.business.bean.OrderFinishBean;
import com.obdavex.business.internet.OkHttps;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 发票抬头列表。"ischoice" 为 true 时可选择(含不需要发票)，以结果码 294 返回 "fileid" 和 "fileindex"。
 */
public class FapiaoActivity extends TitleBarActivity {
    @BindView(R.id.fapiao_linear)
    LinearLayout fapiaoLinear;

    private boolean isChoice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fapiao);
        setTitle("发票");
        isChoice = getIntent().getBooleanExtra("ischoice", false);
        // An empty map is posted, so the request carries no parameters. The list is filled only
        // here, once per creation.
        new OkHttps().put("mallCustomer/invoiceList", new HashMap<>(), new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                FapiaoBean fapiaoBean = new Gson().fromJson(json, FapiaoBean.class);
                if (isChoice) {
                    addRow("不需要发票", "", "0", "3");
                }
                for (OrderFinishBean.DataBean.InvoiceBean invoice : fapiaoBean.getData()) {
                    // Type "1" shows the electronic ordinary-invoice label. Any other type,
                    // including null, shows the special-invoice label, because "1".equals(null) is
                    // false.
                    addRow("1".equals(invoice.getInvoiceType()) ? "电子普通发票" : "专用发票", invoice.getInvoiceTitle(),
                            invoice.getCiId(), invoice.getInvoiceType());
                }
            }

            @Override
            public void error(String json) {

            }

            @Override
            public void failed(String json) {

            }

            @Override
            public void gologin() {

            }
        });
    }

    private void addRow(String typeName, String title, final String ciId, final String invoiceType) {
        // Inflated with the container as parent but not attached. The layout params therefore come
        // from the container, and addView below does the attaching.
        View row = LayoutInflater.from(this).inflate(R.layout.inflate_fapiao, fapiaoLinear, false);
        ((TextView) row.findViewById(R.id.inflate_fapiao_type)).setText(typeName);
        ((TextView) row.findViewById(R.id.inflate_fapiao_title)).setText(title);
        if (isChoice) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id and type captured for this row go back under "fileid" and
                    // "fileindex". For the no-invoice row these are "0" and "3".
                    setResult(294, new Intent().putExtra("fileid", ciId).putExtra("fileindex", invoiceType));
                    finish();
                }
            });
        }
        fapiaoLinear.addView(row);
    }
}
