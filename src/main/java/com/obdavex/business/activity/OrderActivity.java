/*
 * Hosts six OrderFragment pages behind a tab strip and handles the transfer-receipt uploads they
 * request through OnLoadImageListener. A request opens a camera-or-album dialog and builds a
 * TakePictureManager. The resulting file is uploaded as Base64, and the returned id is then linked
 * to the order. Success posts OrderUpdateEvent on the default EventBus. Permission and activity
 * results go to the latest picture manager. The progress dialog is handed over by the picture
 * callback and dismissed by the upload callbacks.
 */
package com.obdavex.business.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.adapter.FragmentAdapter;
import com.obdavex.business.base.BaseFragment;
import com.obdavex.business.bean.BaseDataBean;
import com.obdavex.business.bean.OrderListBean;
import com.obdavex.business.event.OrderUpdateEvent;
import com.obdavex.business.fragment.OrderFragment;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.AppUtils;
import com.obdavex.business.utils.captureutils.CaptureUtils;
import com.obdavex.business.utils.captureutils.ImageFileUtils;
import com.obdavex.business.utils.captureutils.TakePictureManager;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订单：六个状态页签；线下电汇订单在列表里上传或更新电汇凭证。
 */
public class OrderActivity extends TitleBarActivity implements OrderFragment.OnLoadImageListener {
    @BindView(R.id.order_tab)
    TabLayout tabLayout;
    @BindView(R.id.order_viewpager)
    ViewPager viewPager;
    /**
     * The latest picture manager. It is replaced on every camera or album choice and is the only
     * one that receives forwarded results.
     */
    private TakePictureManager takePictureManager;
    /**
     * Supplied by the picture callback. Upload steps dismiss it when they end.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        setTitle("我的订单");
        List<String> titles = Arrays.asList("全部", "待付款", "已付款", "待出库", "配送中", "已完成");
        List<BaseFragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            OrderFragment fragment = new OrderFragment();
            Bundle bundle = new Bundle();
            // Each page gets its tab position, 0 to 5, as a string under "orderindex". For
            // example, the "已付款" tab gets "2".
            bundle.putString("orderindex", "" + i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewPager.setOffscreenPageLimit(5);//六页常驻，订单变化时都能刷新
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
        // The caller's int "orderindex" chooses the starting tab and defaults to 0, the "全部" tab.
        viewPager.setCurrentItem(getIntent().getIntExtra("orderindex", 0));
    }

    /**
     * 每个订单碎片（包括重建后恢复的）挂上时都把上传监听设为本页。
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Pages recreated by the fragment manager are new instances that never went through the
        // loop in onCreate, so the listener is set here instead.
        if (fragment instanceof OrderFragment) {
            ((OrderFragment) fragment).setOnLoadImageListener(this);
        }
    }

    @Override
    public void onLoadImageClick(final OrderListBean.DataBean.RowsBean rowsBean, final boolean isLoad) {
        ImageFileUtils.setFileName(this, "userheadurl_one");
        new CaptureUtils().showCaptureDialog(this, new CaptureUtils.OnCaptureListener() {
            @Override
            public void onCapture() {
                // A new manager is created for each choice, so this click's rowsBean and isLoad
                // are captured in its callback.
                newPictureManager(rowsBean, isLoad).startTakeWayByCarema();
            }

            @Override
            public void onPickTure() {
                newPictureManager(rowsBean, isLoad).startTakeWayByAlbum();
            }
        });
    }

    private TakePictureManager newPictureManager(final OrderListBean.DataBean.RowsBean rowsBean, final boolean isLoad) {
        takePictureManager = new TakePictureManager(this);
        takePictureManager.setTailor(1, 1, 500, 500);//图片裁剪
        takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
            @Override
            public void successful(boolean isSuccessful, File outFile, Uri imageUri, ProgressDialog progressDialog) {
                // Stored in a field so the upload callbacks, which run later, can dismiss it.
                OrderActivity.this.progressDialog = progressDialog;
                uploadFile(outFile, rowsBean.getOrderId(), isLoad);
            }

            // A permission denial or a failed capture is ignored, and no upload starts.
            @Override
            public void failed(int errorCode, List<String> deniedPermissions) {

            }
        });
        return takePictureManager;
    }

    /**
     * 先上传凭证图片得到 ottId，再把 ottId 绑定到订单。
     */
    private void uploadFile(File outFile, final String orderId, final boolean isLoad) {
        String baseStr = AppUtils.fileToBase64(outFile.getPath());
        new OkHttps().put("order/uploadTelegraphicTransferFile", ApiModel.loadImage(baseStr), new DismissCallBack() {
            @Override
            public void succeed(String responseInfo) {
                // The first reply's data field is the receipt id. The linking request is sent only
                // after it arrives, so the two calls always run in this order.
                String ottId = new Gson().fromJson(responseInfo, BaseDataBean.class).getData();
                new OkHttps().put("order/saveOrderOtt", ApiModel.saveImage(orderId, ottId), new DismissCallBack() {
                    @Override
                    public void succeed(String responseInfo) {
                        // Only the second step's success closes the dialog. The first step's
                        // success leaves it open for the linking call.
                        progressDialog.dismiss();
                        EventBus.getDefault().post(new OrderUpdateEvent());
                        AppUtils.toast(isLoad ? "成功上传电汇凭证！" : "成功更新电汇凭证！");
                    }
                });
            }
        });
    }

    /**
     * 失败或出错时关闭进度框。
     */
    private abstract class DismissCallBack implements OkHttps.OnNetCallBack {
        /**
         * Subclasses supply only succeed. The failed and error paths share the dismissal, so a
         * failing step in either call closes the dialog.
         */
        @Override
        public void failed(String msg) {
            progressDialog.dismiss();
        }

        @Override
        public void error(String error) {
            progressDialog.dismiss();
        }

        @Override
        public void gologin() {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Null until the first capture choice, so earlier permission results are handled only by
        // the parent.
        if (takePictureManager != null) {
            takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 101 to 103 are forwarded only once a picture manager exists. Any other request
        // code is left to the parent handler.
        super.onActivityResult(requestCode, resultCode, data);
        //拍照、相册、裁剪的请求码
        if (takePictureManager != null && (requestCode == 101 || requestCode == 102 || requestCode == 103)) {
            takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        }
    }
}
