/*
 * Shows shipment tracking for one order, with one tab per package. onCreate reads the logged-in
 * user's partner phone for the support button. init then requests order/orderExpressDetail using
 * the "orderid" extra. A non-empty reply becomes a set of fragments, each given its package as
 * JSON, paged under a TabLayout.
 */
package com.obdavex.business.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.adapter.FragmentAdapter;
import com.obdavex.business.base.BaseFragment;
import com.obdavex.business.bean.WuliuBean;
import com.obdavex.business.fragment.WuliuFragment;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.DialogUtils;
import com.obdavex.business.utils.SPUtils;
import com.obdavex.business.utils.UserManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WuliuActivity extends TitleBarActivity {
    @BindView(R.id.wuliu_tab)
    TabLayout tabLayout;
    @BindView(R.id.wuliu_viewpager)
    ViewPager viewPager;
    private String orderPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wliu);
        setTitle("物流详情");
        setRightImageview(R.mipmap.kefu);
        // Read once when the screen is created, so UserManager.getUser() and its customer must
        // already be available at that point.
        orderPhone = UserManager.getUser().getCustomer().getPartnerPhone();
        init();
    }

    private void init() {

        Map<String, String> maps = ApiModel.aginBuyOrder(getIntent().getStringExtra("orderid"));
        new OkHttps().put("order/orderExpressDetail", maps, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {

                WuliuBean wuliuBean = new Gson().fromJson(json, WuliuBean.class);
                // An empty or missing list leaves the pager without an adapter, so no tabs appear.
                if (wuliuBean.getData() != null && wuliuBean.getData().size() > 0)
                    showView(wuliuBean.getData());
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

    private void showView(List<WuliuBean.DataBean> list) {


        List<BaseFragment> list_fragment = new ArrayList<>();
        List<String> list_title = new ArrayList<>();


        for (int i = 0; i < list.size(); i++) {
            WuliuFragment wuliuFragment = new WuliuFragment();
            Bundle bundle = new Bundle();
            // Each package is passed to its fragment serialized as JSON under the "baseinfo"
            // argument.
            bundle.putString("baseinfo", new Gson().toJson(list.get(i)));

            wuliuFragment.setArguments(bundle);

            // Titles use a 1-based counter, so three packages give tabs ending in 1, 2 and 3, in
            // list order.
            list_title.add("包裹" + (i + 1));
            list_fragment.add(wuliuFragment);

        }


        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), list_fragment, list_title));
        // setupWithViewPager builds the tabs from the adapter's titles, so it has to come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);


    }

    @Override
    protected void right(View view) {
        super.right(view);
        // Logged-out users get no dialog. The dialog offers the order's partner phone and a number
        // read through SPUtils. The chosen number opens the dialer through ACTION_DIAL, which
        // fills in the number without placing the call.
        if (UserManager.isLoggedIn()) {
            DialogUtils.showPhoneDialog(this, orderPhone, SPUtils.getString(this, "phone", "kefuphone", null), new DialogUtils.OnCallPhoneListener() {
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
}
