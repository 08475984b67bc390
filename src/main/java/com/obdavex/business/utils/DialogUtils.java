/*
 * Static builders for modal dialogs. Each returns right after show, and the chosen action reaches
 * the caller only through the listener, from the dialog's click handler.
 */
package com.obdavex.business.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obdavex.business.R;
import com.obdavex.business.adapter.ImgPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用弹窗：客服电话、选择拨号对象、确认框、查看大图
 */
public class DialogUtils {

    public interface OnCallPhoneListener {
        void onCall(String phone);
    }

    public interface OnChoice {
        void onChoice();

        void onCansel();
    }

    /**
     * Shows phone as the message and passes the same string to onCall when the positive button is
     * tapped; cancel just closes the dialog.
     */
    public static void showKfuDialog(Context context, int type, final String phone, final OnCallPhoneListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("客服电话")
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCall(phone);
                    }
                })
                .show();
    }

    /** 选择拨打业务员或客服 */
    public static void showPhoneDialog(Context context, final String partnerPhone, final String kefuPhone, final OnCallPhoneListener listener) {
        // The labels show empty text for a null number, but the listener still receives the
        // original value, which may be null.
        String[] items = {"业务员：" + (partnerPhone == null ? "" : partnerPhone), "客服：" + (kefuPhone == null ? "" : kefuPhone)};
        new AlertDialog.Builder(context)
                .setTitle("拨打电话")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Position 0 is the first item, so it picks partnerPhone; every other
                        // position picks kefuPhone.
                        listener.onCall(which == 0 ? partnerPhone : kefuPhone);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static void showChoiceDialog(Context context, String msg, final OnChoice onChoice) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onChoice.onCansel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onChoice.onChoice();
                    }
                })
                .show();
    }

    /** 全屏查看一张图片，点击关闭 */
    public static void showImageDialog(Context context, String url) {
        // The layout must contain dialog_viewpager and dialog_image_close, or the lookups below
        // return null.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_image_pager);
        // The pager gets a one-item list, so it shows only this url.
        List<String> list = new ArrayList<>();
        list.add(url);
        ViewPager viewPager = dialog.findViewById(R.id.dialog_viewpager);
        viewPager.setAdapter(new ImgPagerAdapter(list, context));
        dialog.findViewById(R.id.dialog_image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is final so that this listener can capture it and close it.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
