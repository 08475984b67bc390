/*
 * Home page with two entry links and a background fetch of the customer-service phone number. When
 * the view is created, it sends the headline link to YaoToutiaoActivity and the topic link to
 * WebActivity with a fixed page address and title. It then requests the number. A successful reply
 * is parsed as BaseDataBean, and its data is saved through SPUtils, so other pages see a new value
 * only after this request completes.
 */
package com.obdavex.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.activity.WebActivity;
import com.obdavex.business.activity.YaoToutiaoActivity;
import com.obdavex.business.base.BaseFragment;
import com.obdavex.business.bean.BaseDataBean;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.SPUtils;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 首页：药头条与专题入口；进入时取客服电话存入 SPUtils（"phone"/"kefuphone"），其他页面从那里读。
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.home_yaotoutiao)
    TextView yaotoutiaoText;
    @BindView(R.id.home_zhuanti)
    TextView zhuantiText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        yaotoutiaoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), YaoToutiaoActivity.class));
            }
        });
        zhuantiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebActivity receives its page address and title through the webview_url and
                // webview_name extras.
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("webview_url", "https://app.shop.example/commonStatic/zhuanti/index.html").putExtra("webview_name", "专题页"));
            }
        });
        // This runs on every view creation, so each visit to the home page refreshes the stored
        // number.
        initKefuPhone();
    }

    private void initKefuPhone() {
        new OkHttps().put("home/kefuPhone", new HashMap<>(), new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                BaseDataBean bean = new Gson().fromJson(result, BaseDataBean.class);
                // The reply may arrive after the fragment is detached. With no activity there is
                // no context to save with, so the value is dropped and any earlier saved number
                // stays.
                if (getActivity() != null) {
                    SPUtils.saveString(getActivity(), "phone", "kefuphone", bean.getData());
                }
            }

            @Override
            public void failed(String msg) {

            }

            @Override
            public void gologin() {

            }

            @Override
            public void error(String msg) {

            }
        });
    }
}
