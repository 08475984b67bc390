/*
 * Shows one order's details, fetched by the order id in the launching intent, and offers the
 * actions that fit its state. initOrderDetailsData requests the order, and showView turns the
 * parsed bean into status text, visible buttons, price rows and click listeners. Each action
 * (cancel, confirm receipt, buy again, upload a wire-transfer voucher) calls the server, then
 * usually reloads through initOrderDetailsData and posts OrderUpdateEvent so other screens can
 * refresh. The voucher flow goes from a camera-or-album dialog through TakePictureManager, which
 * needs this activity to forward permission and activity results to it, then runs a two-step
 * upload. One CountDownTimer field is shared so a reload can stop the previous countdown.
 */
package com.obdavex.business.activity;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.adapter.OrderDetailsBaoguoAdapter;
import com.obdavex.business.bean.BaseDataBean;
import com.obdavex.business.bean.OrderDetailsBean;
import com.obdavex.business.event.BuyEvent;
import com.obdavex.business.event.OrderUpdateEvent;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.AppUtils;
import com.obdavex.business.utils.CaptureUtils;
import com.obdavex.business.utils.DialogUtils;
import com.obdavex.business.utils.SPUtils;
import com.obdavex.business.utils.TimeUtils;
import com.obdavex.business.utils.UserManager;
import com.obdavex.business.utils.captureutils.ImageFileUtils;
import com.obdavex.business.utils.captureutils.TakePictureManager;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderDetailsActivity extends TitleBarActivity implements OrderDetailsBaoguoAdapter.OnBaoguoItemClickListner {
    @BindView(R.id.orderdetails_status)
    TextView orderStatus;
    @BindView(R.id.orderdetails_reson_text)
    TextView orderReson;
    @BindView(R.id.orderdetails_reson_rela)
    RelativeLayout orderResonRela;
    @BindView(R.id.orderdetails_time)
    TextView orderTime;//支付时间
    @BindView(R.id.orderdetails_shangjia_text)
    TextView shangjiaText;
    @BindView(R.id.orderdetails_tuikuan_linear)
    LinearLayout tuikuanLinear;
    @BindView(R.id.orderdetails_tuikuan_text)
    TextView tuikuanText;
    @BindView(R.id.orderdetails_backgroud)
    LinearLayout orderDetailsLinear;
    @BindView(R.id.orderdetails_allprice)
    TextView allprice;
    @BindView(R.id.orderdetails_price)
    TextView price;//实付金额
    @BindView(R.id.orderdetails_dikouprice)
    TextView dikouPrice;
    @BindView(R.id.orderdetails_order_number)
    TextView orderNumber;
    @BindView(R.id.orderdetails_order_time)
    TextView orderDownTime;
    @BindView(R.id.orderdetails_order_payway)
    TextView orderPayway;
    @BindView(R.id.orderdetails_order_beizhu)
    TextView beizhu;
    @BindView(R.id.orderdetails_addrees_computername)
    TextView computername;
    @BindView(R.id.orderdetails_addrees_linkman)
    TextView linkman;
    @BindView(R.id.orderdetails_addrees_phone)
    TextView phone;
    @BindView(R.id.orderdetails_addrees_location)
    TextView location;
    @BindView(R.id.orderdetails_order_number_copy)
    Button orderNumberCopy;
    @BindView(R.id.orderdetails_order_payway_look)
    Button lookPingzheng;
    @BindView(R.id.orderdetails_button1)
    Button button1;
    @BindView(R.id.orderdetails_button2)
    Button button2;
    @BindView(R.id.orderdeteails_shenhe)
    Button shenhe;
    @BindView(R.id.orderdetails_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.orderdetails_yunfei)
    TextView yunfei;
    @BindView(R.id.orderdetails_price_yunfei)
    TextView yunfeiAll;
    @BindView(R.id.orderdetails_shangjia)
    LinearLayout shangjiaLinear;
    @BindView(R.id.orderdetails_dikouprice_linear)
    LinearLayout dikouPriceLinear;//抵扣金额整体布局
    /**
     * Only one timer is kept: showView cancels it before each redraw and onDestroy cancels it, so
     * only the most recently started timer can still tick into orderReson.
     */
    private CountDownTimer countDownTimer;//倒计时器
    /**
     * Set only by showView from the logged-in user's partner phone, so it is null until the first
     * successful load; it feeds the phone dialog and is passed on to the refund and logistics
     * screens.
     */
    private String linkPhone;//拨打电话
    /**
     * Re-read from the ORDERID extra on every reload and used as the key for every order request
     * made from this screen.
     */
    private String orderId;//订单id
    /**
     * Not created here: the take-picture callback hands over its own dialog, and the upload
     * callbacks dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * Created anew each time the user picks camera or album; the permission and activity-result
     * overrides forward to it only while it is non-null.
     */
    private TakePictureManager takePictureManager;
    /**
     * Intent extra keys used both for this screen's own input and for the refund and logistics
     * screens it starts.
     */
    public static final String ORDERID = "orderid";
    public static final String ORDERPHONE = "orderphone";

    /**
     * Registers with EventBus before the first load, so a BuyEvent posted while this screen exists
     * can trigger a reload through updateInfo.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetais);
        setTitle("订单详情页");//设置标题
        setRightImageview(R.mipmap.kefu);
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    private void init() {
        initOrderDetailsData();
    }

    /**
     * Reloads only for a successful BuyEvent; an unsuccessful one leaves the screen as it is.
     */
    @Subscribe
    public void updateInfo(BuyEvent buyEvent) {
        if (buyEvent.isSuccese) {
            initOrderDetailsData();
        }
    }

    @Override
    protected void right(View v) {
        super.right(v);
        // The phone dialog is offered only to a logged-in user; it receives linkPhone and the
        // customer-service number stored in SPUtils, whose default here is null.
        if (UserManager.isLoggedIn()) {
            //需要登录
            DialogUtils.showPhoneDialog(this, linkPhone,
                    SPUtils.
                            getString(this, "phone",
                                    "kefuphone", null),
                    new DialogUtils.OnCallPhoneListener() {
                        @Override
                        public void onCall(String phone) {
                            // ACTION_DIAL only opens the dialer with the number filled in, so no
                            // call permission is needed and the user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + phone);
                            intent.setData(data);
                            startActivity(intent);
                        }
                    });
        }
    }


    /**
     * Sends order/detail with a map built from orderId and renders the result through showView.
     * error, failed and gologin do nothing, so after a failure the screen keeps whatever it showed
     * before, which is the empty layout on the first load.
     */
    private void initOrderDetailsData() {
        orderId = getIntent().getStringExtra(ORDERID);
        Map<String, String> map = ApiModel.aginBuyOrder(orderId);
        new OkHttps().put("order/detail", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String responseInfo) {
                // Gson maps the whole response onto OrderDetailsBean; a response whose data is
                // null is skipped rather than rendered.
                OrderDetailsBean orderDetailsBean = new Gson().fromJson(responseInfo, OrderDetailsBean.class);
                if (orderDetailsBean.getData() != null) {
                    showView(orderDetailsBean.getData());
                }
            }

            @Override
            public void error(String error) {

            }

            @Override
            public void failed(String message) {

            }

            @Override
            public void gologin() {

            }
        });
    }

    /**
     * Redraws the whole screen from one response and runs again after every reload. Listeners are
     * set again at the end so they capture this bean instead of one from an earlier load.
     */
    private void showView(final OrderDetailsBean.DataBean orderDetailsBean) {
        if (orderDetailsBean.getOrderCommodityPackageList() != null && orderDetailsBean.getOrderCommodityPackageList().size() > 0) {
            //显示物流包裹类
            showBaoguo(orderDetailsBean.getOrderCommodityPackageList());
        }
        // The contact phone comes from the logged-in user's customer record, not from the order.
        linkPhone = UserManager.getUser().getCustomer().getPartnerPhone();//联系电话
        orderTime.setText(orderDetailsBean.getOrderHistoryTime());//支付时间
        String yunfeiPrice = orderDetailsBean.getCarriagePrice();
        yunfei.setText(yunfeiPrice);
        yunfeiAll.setText(yunfeiPrice);

        // isAllBack "2" (whole order returned) overrides the order status entirely, while "1"
        // (partial return) only adds the refund link in states 3 to 9. For example, status 7 with
        // isAllBack "1" shows 已出库 plus the 部分退货 refund link.
        String isAllBack = orderDetailsBean.getIsAllBack();
        if ("2".equals(isAllBack)) {
            //整单退货
            orderDetailsLinear.setBackgroundResource(R.mipmap.order_backgroud);
            orderStatus.setText("整单退货");
            // Stops a countdown from an earlier load that would otherwise overwrite the reason
            // text this branch clears.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            orderReson.setText("");
            button1.setText("再次购买");
            tuikuanLinear.setVisibility(View.VISIBLE);
            tuikuanText.setText("退款详情");
            orderResonRela.setVisibility(View.VISIBLE);
            button1.setVisibility(View.VISIBLE);
            button2.setVisibility(View.GONE);
        } else {
            // Must come before the state switch: state 2 starts a new timer, and an old one left
            // running would keep writing into orderReson alongside it.
            if (countDownTimer != null) {
                countDownTimer.cancel();//订单状态有变，停止倒计时
            }

            // Handled states: 2 awaiting payment, 3 paid, 4 to 6 processing, 7 and 8 shipped or
            // delivered, 9 completed, 10 and 11 cancelled, 12 submit failed. Any other value
            // leaves the status views as the previous load set them.
            int orderState = orderDetailsBean.getOrderStatus();
            if (2 == orderState) {
                //待付款
                orderDetailsLinear.setBackgroundResource(R.mipmap.order_backgroud);
                orderStatus.setText("待付款");
                orderResonRela.setVisibility(View.VISIBLE);
                tuikuanLinear.setVisibility(View.GONE);
                orderReson.setVisibility(View.VISIBLE);
                // In this state orderReson holds the payment countdown instead of a reason.
                startTime(orderDetailsBean.getPayEndTime());
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button1.setText("取消订单");
                // payType 1 counts as online; any other value takes the offline wire-transfer
                // path. The button2 label chosen here is what its click listener dispatches on.
                if (1 == orderDetailsBean.getPayType()) {
                    //在线
                    button2.setText("去支付");
                } else {
                    //线下,判断是否上传过电汇凭证
                    if (TextUtils.isEmpty(orderDetailsBean.getOttId())) {
                        // With no ott id, no voucher is linked yet, so the button offers a first
                        // upload; once an id exists, the same flow runs as an update.
                        button2.setText("上传电汇凭证");
                    } else {
                        button2.setText("更新电汇凭证");
                        // ottStatus "1" hides the review badge, "0" shows it as under review and
                        // "2" as rejected, each opening a dialog on tap. Both dialogs have empty
                        // choice callbacks, so they only inform the user.
                        String ottStaus = orderDetailsBean.getOttStatus();
                        if ("1".equals(ottStaus)) {
                            shenhe.setVisibility(View.GONE);
                        } else {
                            shenhe.setVisibility(View.VISIBLE);
                            if ("0".equals(ottStaus)) {
                                shenhe.setText("审核中");
                                shenhe.setTextColor(Color.parseColor("#FFE6A23C"));
                                shenhe.setBackgroundResource(R.drawable.shenhezhong);
                                shenhe.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogUtils.showChoiceDialog(OrderDetailsActivity.this, "电汇订单需要等待管理员进行审核，请耐心等待，联系电话：" + SPUtils.getString(OrderDetailsActivity.this, "phone", "kefuphone", null), new DialogUtils.OnChoice() {
                                            @Override
                                            public void onCansel() {

                                            }

                                            @Override
                                            public void onChoice() {

                                            }
                                        });
                                    }
                                });
                            } else if ("2".equals(ottStaus)) {
                                shenhe.setText("已驳回");
                                shenhe.setTextColor(Color.parseColor("#FFFF4647"));
                                shenhe.setBackgroundResource(R.drawable.yibohui);
                                shenhe.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A null or empty reason becomes "" so replace can run,
                                        // and <br/> markup from the server is removed before
                                        // display.
                                        String failMsg = TextUtils.isEmpty(orderDetailsBean.getFailMsg()) ? "" : orderDetailsBean.getFailMsg();
                                        String failCause = failMsg.replace("<br/>", "");
                                        DialogUtils.showChoiceDialog(OrderDetailsActivity.this, "驳回原因：" + failCause, new DialogUtils.OnChoice() {
                                            @Override
                                            public void onCansel() {

                                            }

                                            @Override
                                            public void onChoice() {

                                            }
                                        });
                                    }
                                });
                            }
                        }
                    }
                }
            } else if (3 == orderState) {
                //已付款
                orderDetailsLinear.setBackgroundResource(R.mipmap.order_backgroud);
                orderStatus.setText("已付款");
                orderResonRela.setVisibility(View.GONE);
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.GONE);
                button1.setText("再次购买");
                // For a partial return, the reason row is shown to hold the refund link; otherwise
                // the row is hidden.
                if ("1".equals(isAllBack)) {
                    //部分退货
                    orderResonRela.setVisibility(View.VISIBLE);
                    tuikuanLinear.setVisibility(View.VISIBLE);
                    tuikuanText.setText("部分退货,退款详情");
                } else {
                    orderResonRela.setVisibility(View.GONE);
                }
            } else if (4 == orderState || 5 == orderState || 6 == orderState) {
                //开单中，拣货中，待配送
                orderDetailsLinear.setBackgroundResource(R.mipmap.order_backgroud);
                // The three processing states share background, refund handling and buttons; only
                // the status text differs.
                if (4 == orderState) {
                    orderStatus.setText("开单中");
                } else if (5 == orderState) {
                    orderStatus.setText("拣货中");
                } else if (6 == orderState) {
                    orderStatus.setText("待配送");
                }
                if ("1".equals(isAllBack)) {
                    //部分退货
                    orderResonRela.setVisibility(View.VISIBLE);
                    tuikuanLinear.setVisibility(View.VISIBLE);
                    tuikuanText.setText("部分退货,退款详情");
                } else {
                    orderResonRela.setVisibility(View.GONE);
                }
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.GONE);
                button1.setText("再次购买");
            } else if (7 == orderState || 8 == orderState) {
                //已出库，配送完成
                orderDetailsLinear.setBackgroundResource(R.mipmap.order_backgroud);
                if (7 == orderState) {
                    orderStatus.setText("已出库");
                } else {
                    orderStatus.setText("配送完成");
                }
                if ("1".equals(isAllBack)) {
                    //部分退货
                    orderResonRela.setVisibility(View.VISIBLE);
                    tuikuanLinear.setVisibility(View.VISIBLE);
                    tuikuanText.setText("部分退货,退款详情");
                } else {
                    orderResonRela.setVisibility(View.GONE);
                }
                button1.setVisibility(View.VISIBLE);
                button1.setText("再次购买");

                // Shipped and delivered orders get 确认收货 on button2, which its listener routes to
                // shouhuo.
                button2.setVisibility(View.VISIBLE);
                button2.setText("确认收货");
            } else if (9 == orderState) {
                //已完成
                orderDetailsLinear.setBackgroundResource(R.mipmap.order_backgroud);
                orderStatus.setText("已完成");
                if ("1".equals(isAllBack)) {
                    //部分退货
                    orderResonRela.setVisibility(View.VISIBLE);
                    tuikuanLinear.setVisibility(View.VISIBLE);
                    tuikuanText.setText("部分退货,退款详情");
                } else {
                    orderResonRela.setVisibility(View.GONE);
                }
                button1.setVisibility(View.VISIBLE);
                button1.setText("再次购买");
                //判断有没有发票
                List<OrderDetailsBean.DataBean.InvoiceInfoBean> invoiceInfoBeans = orderDetailsBean.getInvoiceInfoList();
                if (invoiceInfoBeans != null && invoiceInfoBeans.size() > 0) {
                    //有发票
                    button2.setVisibility(View.VISIBLE);
                    button2.setText("查看电子发票");
                } else {
                    button2.setVisibility(View.GONE);
                }
            } else if (10 == orderState || 11 == orderState) {
                //已取消
                orderDetailsLinear.setBackgroundResource(R.drawable.orderdetails_gray);
                orderStatus.setText("已取消");
                orderResonRela.setVisibility(View.VISIBLE);
                orderReson.setVisibility(View.VISIBLE);
                orderReson.setText(orderDetailsBean.getFailMsg());
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.GONE);
                button1.setText("再次购买");
                tuikuanLinear.setVisibility(View.GONE);
            } else if (12 == orderState) {
                //提交失败
                orderDetailsLinear.setBackgroundResource(R.drawable.orderdetails_gray);
                orderStatus.setText("提交失败");
                orderResonRela.setVisibility(View.VISIBLE);
                tuikuanLinear.setVisibility(View.GONE);
                orderReson.setText(orderDetailsBean.getFailMsg());
                orderReson.setVisibility(View.VISIBLE);
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.GONE);
                button1.setText("再次购买");
            }
        }
        // Extra remarks are shown only when non-empty. <br/> tags are removed, and the literal
        // text backslash-t backslash-n followed by two spaces loses those two spaces.
        String additionalRemarks = orderDetailsBean.getAdditionalRemarks();
        if (TextUtils.isEmpty(additionalRemarks)) {
            shangjiaLinear.setVisibility(View.GONE);
        } else {
            shangjiaLinear.setVisibility(View.VISIBLE);
            shangjiaText.setText(additionalRemarks.replace("<br/>", "")
                    .replace("\\t\\n  ", "\\t\\n"));
        }

        // The deduction row is hidden when balancePay is empty or its first character is "0":
        // "0.00" hides it and "15.00" shows it. The empty check comes first, so substring(0, 1)
        // never runs on an empty string.
        String balancePay = orderDetailsBean.getBalancePay();
        if (TextUtils.isEmpty(balancePay) ||
                "0"
                        .equals(balancePay.substring(0, 1))) {
            dikouPriceLinear.setVisibility(View.GONE);
        } else {
            dikouPriceLinear.setVisibility(View.VISIBLE);
            dikouPrice.setText(orderDetailsBean.getBalancePay());
        }

        // The commodity total and paid amount are shown as the server's strings, with no
        // formatting here.
        allprice.setText(orderDetailsBean.getCommodityPrice());
        price.setText(orderDetailsBean.getPayPrice());//实付金额

        orderNumber.setText(orderDetailsBean.getOrderCode());//订单号
        orderDownTime.setText(orderDetailsBean.getOrderTime());//下单时间
        // Online orders show the channel after the label when one is given, for example 在线支付-X,
        // and never show the voucher button or the review badge. Offline orders show the voucher
        // button only when webPath is set, which is the path that button later opens.
        if (1 == orderDetailsBean.getPayType()) {
            //在线支付
            String payWay = orderDetailsBean.getPayChannel();
            if (TextUtils.isEmpty(payWay)) {
                orderPayway.setText("在线支付");
            } else {
                orderPayway.setText("在线支付-" + payWay);
            }
            lookPingzheng.setVisibility(View.GONE);
            shenhe.setVisibility(View.GONE);
        } else {
            //线下汇款
            if (TextUtils.isEmpty(orderDetailsBean.getWebPath())) {
                //没有电汇凭证
                lookPingzheng.setVisibility(View.GONE);
            } else {
                //有电汇凭证
                lookPingzheng.setVisibility(View.VISIBLE);
            }
            orderPayway.setText("线下电汇");

        }
        // A null or empty remark becomes "" so replace can run; this removes " <br/>" together
        // with its leading space, while the extra remarks above remove "<br/>".
        String beizhuStr = TextUtils.isEmpty(orderDetailsBean.getRemark()) ? "" : orderDetailsBean.getRemark();
        beizhu.setText(beizhuStr.replace(" <br/>", "")
                .replace("\\t\\n  ", "\\t\\n"));
        computername.setText(orderDetailsBean.getConsignee());
        linkman.setText(orderDetailsBean.getLinkName());
        phone.setText(orderDetailsBean.getConsigneePhone());
        location.setText(orderDetailsBean.getConsigneeAddress());

        // The refund screen receives the same ORDERID and ORDERPHONE extras this screen uses.
        tuikuanLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OrderDetailsActivity.this, TuikuanDetailsActivity.class).
                        putExtra(ORDERPHONE, linkPhone).putExtra(ORDERID, orderId));
            }
        });

        //复制订单号
        orderNumberCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the order code from the bean that was current when this listener was set,
                // using the system clipboard service.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context
                        .CLIPBOARD_SERVICE);
                //将内容放到系统剪贴版里。
                cmb.setText(orderDetailsBean.getOrderCode());
                AppUtils.toast("复制成功!");
            }
        });

        // Opens the voucher image at webPath in a dialog; the button is visible only when that
        // path is non-empty.
        lookPingzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showImageDialog(OrderDetailsActivity.this, orderDetailsBean.getWebPath());
            }
        });

        // Dispatch depends on the visible label: only 取消订单 cancels, and every other label buys
        // again, so changing a label string in showView changes what this button does.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("取消订单".equals(button1.getText().toString())) {
                    canselOrder();
                } else {
                    aginBuy();
                }
            }
        });

        // Same label-based dispatch: each string must match the label set in showView exactly, and
        // a label with no match does nothing.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String buttonStr = button2.getText().toString();
                if ("去支付".equals(buttonStr)) {
                    payMoney();
                } else if ("确认收货".equals(buttonStr)) {
                    shouhuo();
                } else if ("查看电子发票".equals(buttonStr)) {
                    lookFapiao(orderDetailsBean.getInvoiceInfoList());
                } else if ("上传电汇凭证".equals(buttonStr)) {
                    loadImage(true);
                } else if ("更新电汇凭证".equals(buttonStr)) {
                    loadImage(false);
                }
            }
        });
    }

    /**
     * @param isLoad 上传或更新
     */
    private void loadImage(boolean isLoad) {
        // isLoad is true for a first upload and false for an update, and it is carried through to the
        // success toast.
        showCameryDialog(isLoad);
    }

    /**
     * Shows only the first invoice's picture; the list must be non-empty, which button2 ensures by
     * appearing only when invoices exist.
     */
    private void lookFapiao(List<OrderDetailsBean.DataBean.InvoiceInfoBean> invoiceInfoBeans) {
        DialogUtils.showImageDialog(this, invoiceInfoBeans.get(0).getPicWebPath());
    }

    /**
     * Confirms receipt, then reloads this screen and posts OrderUpdateEvent so other order screens
     * refresh; failures are silent.
     */
    private void shouhuo() {
        Map<String, String> map = ApiModel.aginBuyOrder(orderId);
        new OkHttps().put("order/confirm", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String responseInfo) {
                initOrderDetailsData();
                EventBus.getDefault().post(new OrderUpdateEvent());
            }

            @Override
            public void error(String error) {

            }

            @Override
            public void failed(String message) {

            }

            @Override
            public void gologin() {

            }
        });
    }

    /**
     * Cancels the order using the same request map and the same reload-then-notify sequence as
     * shouhuo.
     */
    private void canselOrder() {
        Map<String, String> map = ApiModel.aginBuyOrder(orderId);
        new OkHttps().put("order/cancel", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String responseInfo) {
                initOrderDetailsData();
                EventBus.getDefault().post(new OrderUpdateEvent());
            }

            @Override
            public void error(String error) {

            }

            @Override
            public void failed(String message) {

            }

            @Override
            public void gologin() {

            }
        });
    }

    /**
     * Does not reload this order; on success it posts OrderUpdateEvent and opens the shopping
     * cart.
     */
    private void aginBuy() {
        Map<String, String> map = ApiModel.aginBuyOrder(orderId);
        new OkHttps().put("order/again", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String responseInfo) {
                EventBus.getDefault().post(new OrderUpdateEvent());
                startActivity(new Intent(OrderDetailsActivity.this, ShoppingCarActivity.class));
            }

            @Override
            public void error(String error) {

            }

            @Override
            public void failed(String message) {

            }

            @Override
            public void gologin() {

            }
        });
    }

    /**
     * Only shows CaptureUtils' pay dialog for this order, and onPay is empty, so nothing here
     * reloads after payment; the screen reloads when a successful BuyEvent reaches updateInfo.
     */
    private void payMoney() {
        new CaptureUtils().showPayDialog(this, orderId, new CaptureUtils.OnPayListener() {
            @Override
            public void onPay(int type) {

            }
        });
    }

    /**
     * limiteTime is taken as total milliseconds, and the timer ticks every 1000 ms: 900000 gives
     * about 900 ticks, each writing TimeUtils' text for the remaining time into orderReson.
     * onFinish is empty, so the text from the last tick stays on screen.
     */
    private void startTime(int limiteTime) {
        countDownTimer = new CountDownTimer(limiteTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                TimeUtils timeUtils = new TimeUtils();
                orderReson.setText(timeUtils.updateTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * Cancelling keeps the timer from writing to views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Builds a new adapter on every call, so a reload replaces the package list instead of
     * appending to it; this activity is the row click listener.
     */
    private void showBaoguo(List<OrderDetailsBean.DataBean.OrderCommodityPackageListBean> listBeans) {
        OrderDetailsBaoguoAdapter orderDetailsBaoguoAdapter = new OrderDetailsBaoguoAdapter(this);
        orderDetailsBaoguoAdapter.setData(listBeans);
        orderDetailsBaoguoAdapter.setOnItemClickListner(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(orderDetailsBaoguoAdapter);
    }


    /**
     * Opens logistics only for rows with a waybill code, but passes the order id and phone rather
     * than the code itself.
     */
    @Override
    public void onBaoguoClick(String waybillCode) {
        //物流查询
        if (!TextUtils.isEmpty(waybillCode)) {
            startActivity(new Intent(OrderDetailsActivity.this, WuliuActivity.class).
                    putExtra(ORDERID, orderId).putExtra(ORDERPHONE, linkPhone));
        }
    }

    /**
     * The drug id is passed under the key "commodityid".
     */
    @Override
    public void onGotoDrugDetails(String drugId) {
        startActivity(new Intent(OrderDetailsActivity.this, DrugDetailsActivity.class).
                putExtra("commodityid", drugId));
    }

    /**
     * Offers camera or album. Both paths set up a fresh TakePictureManager the same way and pass
     * the resulting file and isLoad to uploadFile.
     */
    private void showCameryDialog(final boolean isLoad) {
        ImageFileUtils.setFileName(this, "userheadurl_one");
        com.obdavex.business.utils.captureutils.CaptureUtils captureUtils = new com.obdavex.business.utils.captureutils.CaptureUtils();
        captureUtils.showCaptureDialog(this, new com.obdavex.business.utils.captureutils.CaptureUtils.OnCaptureListener() {
            @Override
            public void onCapture() {
                // Stored in the field before starting, so onRequestPermissionsResult and
                // onActivityResult can forward results to this instance.
                takePictureManager = new TakePictureManager(OrderDetailsActivity.this);
                takePictureManager.setTailor(1, 1, 500, 500);//图片裁剪;
                takePictureManager.startTakeWayByCarema();
                takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                    @Override
                    public void successful(boolean isSuccessful, File outFile, Uri imageUri, ProgressDialog progressDialog) {
                        // Keeps the manager's dialog so the upload callbacks can dismiss it.
                        OrderDetailsActivity.this.progressDialog = progressDialog;
                        uploadFile(outFile, isLoad);
                    }

                    @Override
                    public void failed(int errorCode, List<String> deniedPermissions) {

                    }
                });

            }

            @Override
            public void onPickTure() {
                //相册选择图片
                takePictureManager = new TakePictureManager(OrderDetailsActivity.this);
                takePictureManager.setTailor(1, 1, 500, 500);//图片裁剪
                takePictureManager.startTakeWayByAlbum();
                takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                    @Override
                    public void successful(boolean isSuccessful, File outFile, Uri imageUri, ProgressDialog progressDialog) {
                        OrderDetailsActivity.this.progressDialog = progressDialog;
                        uploadFile(outFile, isLoad);
                    }

                    @Override
                    public void failed(int errorCode, List<String> deniedPermissions) {

                    }
                });
            }
        });
    }

    /**
     * Runs two requests in sequence. The image goes up as Base64 to uploadTelegraphicTransferFile,
     * whose data field is an ott id, and saveOrderOtt then links that id to orderId. Only after
     * the second request succeeds does the screen reload, post OrderUpdateEvent and show the
     * upload or update toast chosen by isLoad.
     */
    private void uploadFile(File outFile, final boolean isLoad) {
        // CR and LF are removed from the path and it is trimmed before AppUtils reads the file and
        // encodes it as Base64.
        String baseStr = AppUtils.fileToBase64(outFile.getPath().replace("\r", "").replace("\n", "").
                trim());
        Map<String, String> map = ApiModel.loadImage(baseStr);
        new OkHttps().put("order/uploadTelegraphicTransferFile", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String responseInfo) {
                progressDialog.dismiss();
                BaseDataBean baseDataBean = new Gson().fromJson(responseInfo, BaseDataBean.class);
                String ottId = baseDataBean.getData();
                // Nested inside the first callback because it needs the returned ott id; the
                // dialog was already dismissed above, so this success path does not touch it.
                new OkHttps().put("order/saveOrderOtt", ApiModel.saveImage(orderId, ottId), new OkHttps.OnNetCallBack() {
                    @Override
                    public void succeed(String responseInfo) {
                        initOrderDetailsData();
                        EventBus.getDefault().post(new OrderUpdateEvent());
                        if (isLoad) {
                            AppUtils.toast("成功上传电汇凭证！");
                        } else {
                            AppUtils.toast("成功更新电汇凭证！");
                        }
                    }

                    @Override
                    public void error(String error) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void failed(String message) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void gologin() {

                    }
                });

            }

            @Override
            public void error(String error) {
                progressDialog.dismiss();
            }

            @Override
            public void failed(String message) {
                progressDialog.dismiss();
            }

            @Override
            public void gologin() {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Permission results for camera and album go to the manager created in showCameryDialog,
        // which only exists after the user has picked a source on this instance.
        if (takePictureManager != null) {
            takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Other request codes, and any result that arrives before a source has been chosen, get only
     * the default handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照、相册、裁剪的请求码
        if (takePictureManager != null && (requestCode == 101
                || requestCode == 102
                || requestCode == 103)) {
            takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        }
    }
}
