/*
 * Shows the customer's certificates in a vertical RecyclerView, loaded by a PUT to
 * mallCustomer/certificateList with an empty parameter map. The response fills both the adapter
 * and customerTypeId. A row click sends that row and the id to UploadActivity, and a matching
 * result reloads the list through the same initData path.
 */
package com.obdavex.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.adapter.QualificationAdapter;
import com.obdavex.business.bean.CertificateBean;
import com.obdavex.business.internet.OkHttps;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 资质管理：列出客户的资质证书，点击进入 UploadActivity，保存成功(结果码 1)后刷新。
 */
public class QualificationManagerActivity extends TitleBarActivity implements QualificationAdapter.OnQualificationItemClickListner {
    /**
     * Request code for UploadActivity. onActivityResult checks it so that results from other
     * screens started here never trigger a reload.
     */
    private static final int GOTOUPLOAD = 1;
    @BindView(R.id.qualification_recycleview)
    RecyclerView recyclerView;

    private QualificationAdapter adapter;
    /**
     * Set only when the certificate list loads, so a click before the first response sends null to
     * UploadActivity.
     */
    private String customerTypeId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualification);
        setTitle("资质管理");
        // The adapter is created and attached before initData, so the asynchronous response always
        // has an adapter to fill.
        adapter = new QualificationAdapter(this);
        adapter.setOnItemClickListner(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        initData();
    }

    private void initData() {
        new OkHttps().put("mallCustomer/certificateList", new HashMap<>(), new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                CertificateBean bean = new Gson().fromJson(json, CertificateBean.class);
                // Each successful load replaces both customerTypeId and the adapter's whole list,
                // so reloading after an upload shows only what the server now returns.
                customerTypeId = bean.getData().getCustomerTypeId();
                adapter.setData(bean.getData().getCertificatesList());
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

    @Override
    public void onQualificationClick(CertificateBean.DataBean.CertificatesListBean item) {
        startActivityForResult(new Intent(this, UploadActivity.class)
                .putExtra("itemInfo", item).putExtra("customerTypeId", customerTypeId), GOTOUPLOAD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: another request code, or a cancelled upload (RESULT_CANCELED is
        // 0), leaves the list as it is.
        if (requestCode == GOTOUPLOAD && resultCode == 1) {
            initData();
        }
    }
}
