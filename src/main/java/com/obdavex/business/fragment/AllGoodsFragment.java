/*
 * Shows the full drug list as one vertical list. Each time the view is created it sends one
 * request. On success it parses the body with Gson, builds a fresh adapter over the rows, and
 * opens the details page for a tapped item. The adapter and layout manager are attached only when
 * the reply arrives, so the list stays empty until then.
 */
package com.obdavex.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.activity.DrugDetailsActivity;
import com.obdavex.business.adapter.OtherDrugAdapter;
import com.obdavex.business.base.BaseFragment;
import com.obdavex.business.bean.OtherDrugBean;
import com.obdavex.business.internet.OkHttps;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 全部商品：commodity/list 的药品列表，点击进入药品详情。
 */
public class AllGoodsFragment extends BaseFragment {
    /**
     * AllGoodsFragment_ViewBinding fills this field, and its unbind sets it back to null. The
     * reply handler's null check relies on that reset.
     */
    @BindView(R.id.allgoods_recycleview)
    RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_allgoods, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list loads on every view creation, so coming back to this fragment after its view
        // was destroyed fetches it again.
        initData();
    }

    private void initData() {
        new OkHttps().put("commodity/list", new HashMap<>(), new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                // Parsing happens before the null check, so a reply for a destroyed view is still
                // parsed and then dropped.
                OtherDrugBean bean = new Gson().fromJson(result, OtherDrugBean.class);
                // 回调可能晚于视图销毁
                if (recyclerView == null) {
                    return;
                }
                // A new adapter is built on each successful load, so the click listener set below
                // belongs to that adapter only.
                OtherDrugAdapter adapter = new OtherDrugAdapter(getActivity());
                adapter.setData(bean.getData());
                adapter.setOnItemClickListner(new OtherDrugAdapter.OnOtherDrugItemClickListner() {
                    @Override
                    public void onOtherDrugClick(String commodityid, int index) {
                        // Only the commodity id is passed to the details page, under
                        // DrugDetailsActivity.COMMODITYID.
                        startActivity(new Intent(getActivity(), DrugDetailsActivity.class).putExtra(DrugDetailsActivity.COMMODITYID, commodityid));
                    }
                });
                // The layout manager is set again on every successful load, together with the new
                // adapter.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);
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
