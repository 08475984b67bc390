/*
 * Shows a list of payment channels for an order and sends the choice to order/pay. On success it
 * posts a BuyEvent carrying the paid flag, then tells the listener which channel was used.
 */
package com.obdavex.business.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.obdavex.business.bean.BaseDataBean;
import com.obdavex.business.event.BuyEvent;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;

import org.greenrobot.eventbus.EventBus;

/**
 * 在线支付弹窗：选择支付渠道（1 微信支付，2 支付宝）后请求支付，结果以 BuyEvent 发出
 */
public class CaptureUtils {

    public interface OnPayListener {
        void onPay(int type);
    }

    public void showPayDialog(Context context, final String orderId, final OnPayListener listener) {
        String[] items = {"微信支付", "支付宝"};
        new AlertDialog.Builder(context)
                .setTitle("选择支付方式")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The item position plus one is the channel: the first item gives 1 and
                        // the second gives 2.
                        pay(orderId, which + 1, listener);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void pay(String orderId, final int channel, final OnPayListener listener) {
        // channel + "" sends the number as text, for example "2".
        new OkHttps().put("order/pay", ApiModel.pay(orderId, channel + ""), new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                // Only data equal to the string "true" counts as paid; any other value, or none at
                // all, posts false.
                boolean paid = "true".equals(new Gson().fromJson(result, BaseDataBean.class).getData());
                // The event goes out before the listener runs and before the not-paid toast, so
                // subscribers see the result first.
                EventBus.getDefault().post(new BuyEvent(paid));
                listener.onPay(channel);
                if (!paid) {
                    AppUtils.toast("支付未完成");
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
