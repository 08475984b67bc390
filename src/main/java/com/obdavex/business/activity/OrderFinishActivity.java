/*
 * Shows an order confirmation screen built from a JSON order summary passed in the launching
 * intent, and submits the order. onCreate hands the JSON to init, which wires the invoice and
 * balance-deduction listeners and then fills the views through showView, showPayView and
 * showDrugView. The selected payment index, the invoice id fid and the deduction flags isCanDi and
 * isDikou are shared state: payment clicks and invoice results update them, and commitDataOrder
 * reads them to build the PUT to order/create. A successful order opens CommitOrderActivity, and
 * this screen finishes when that screen returns result 291.
 */
package com.obdavex.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.adapter.PayAdapter;
import com.obdavex.business.bean.BaseDataBean;
import com.obdavex.business.bean.OrderFinishBean;
import com.obdavex.business.event.UpdateShoppingCarEvent;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.AppUtils;
import com.obdavex.business.utils.OrderDetaislDialogUtils;
import com.obdavex.business.utils.image.GlideUtils;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderFinishActivity extends TitleBarActivity implements PayAdapter.OnPayItemClickListner {
    /**
     * Position of the selected payment type in payTypeList; it starts at the first entry and is
     * passed to the adapter so that row shows as selected.
     */
    private int index = 0;
    @BindView(R.id.orderfinish_fapiao)
    LinearLayout fapiaoLinear;
    @BindView(R.id.orderfinish_choice)
    TextView choiceFapiaoText;
    @BindView(R.id.orderfinish_computername)
    TextView computerName;
    @BindView(R.id.orderfinish_name)
    TextView name;
    @BindView(R.id.orderfinish_phone)
    TextView phone;
    @BindView(R.id.orderfinish_location)
    TextView location;
    @BindView(R.id.orderfinish_payrecycleview)
    RecyclerView recyclerView;
    @BindView(R.id.orderfinish_totalprice)
    TextView totalPrice;
    @BindView(R.id.orderfinish_number1)
    TextView number1;
    @BindView(R.id.orderfinish_number2)
    TextView number2;
    @BindView(R.id.orderfinish_drug_linear)
    LinearLayout drugLinear;
    @BindView(R.id.orderfinish_point)
    TextView point;
    @BindView(R.id.orderfinish_drug1)
    RelativeLayout drug1Rela;
    @BindView(R.id.orderfinish_drug1_image)
    ImageView drug1Image;
    @BindView(R.id.orderfinish_drug2)
    RelativeLayout drug2Rela;
    @BindView(R.id.orderfinish_drug2_image)
    ImageView drug2Image;
    @BindView(R.id.orderfinish_drug3)
    RelativeLayout drug3Rela;
    @BindView(R.id.orderfinish_drug3_image)
    ImageView drug3Image;
    @BindView(R.id.orderfinish_yunfei_tip)
    LinearLayout yunfeiTipLinear;
    @BindView(R.id.orderfinish_yunfei)
    TextView yunfei;
    @BindView(R.id.orderfinish_heji)
    TextView heji;
    @BindView(R.id.orderfinish_yue)
    TextView yueText;
    @BindView(R.id.orderfinish_check_dikou)
    ImageView dikouImage;
    @BindView(R.id.orderfinish_check_dikou_text)
    TextView dikouText;
    @BindView(R.id.orderfinish_check_dikou_linear)
    LinearLayout dikouLinear;
    @BindView(R.id.orderfinish_youhui)
    TextView youhui;
    @BindView(R.id.orderfinish_commitprice)
    TextView commitprice;
    @BindView(R.id.orderfinish_edittext)
    EditText editText;
    @BindView(R.id.orderfinish_shengyu1)
    TextView shengyu1;
    @BindView(R.id.orderfinish_shengyu2)
    TextView shengyu2;
    @BindView(R.id.orderfinish_commit)
    Button commit;
    public static final String SHOPPINGTROLLEYIDLIST = "shoppingTrolleyIdList";
    public static final String ALLDATA = "alldata";
    private PayAdapter payAdapter;
    /**
     * Request codes for the two screens started from here; onActivityResult pairs them with result
     * codes 291 and 294.
     */
    private static final int GOTOCOMMITORDER = 292;
    private static final int GOTOFAPIAO = 293;
    /**
     * isCanDi says whether balance deduction is allowed for the current payment type; isDikou says
     * whether the user has switched it on. isDikou is only set to true while isCanDi is true.
     */
    private String orderCacheId = "";
    private boolean isDikou = false;
    private boolean isCanDi = false;
    private String fid;
    private String totalPriceStr;
    private String dikouBalance = "";
    private String maxBalance;
    private List<OrderFinishBean.DataBean.PayTypeListBean> payTypeList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderfinish);
        setTitle("确认订单");
        Intent intent = getIntent();
        // Both extras are read from the intent; only the second, the JSON summary, is used to
        // build the screen.
        init(intent.getStringExtra(SHOPPINGTROLLEYIDLIST), intent.getStringExtra(ALLDATA));
    }

    private void init(String id, String data) {
        initListener();
        Gson gson = new Gson();
        // The JSON is mapped onto OrderFinishBean; if it has no data section, the views keep their
        // layout defaults and no submit listener is attached.
        OrderFinishBean orderFinishBean = gson.fromJson(data, OrderFinishBean.class);
        if (orderFinishBean.getData() != null) {
            showView(orderFinishBean.getData());
        }
    }

    private void initListener() {
        fapiaoLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(OrderFinishActivity.this, FapiaoActivity.class).putExtra("ischoice", true), GOTOFAPIAO);
            }
        });
        dikouImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When deduction is not allowed, the click only shows a toast and the flag and
                // price stay as they are.
                if (isCanDi) {
                    if (isDikou) {
                        isDikou = false;
                        dikouImage.setBackgroundResource(R.mipmap.uncheck);
                        dikouText.setText("可以使用并抵扣" + maxBalance + "元");
                        // Turning deduction off restores the undiscounted total.
                        commitprice.setText(totalPriceStr);
                    } else {
                        isDikou = true;
                        dikouImage.setBackgroundResource(R.mipmap.check);
                        dikouText.setText("已使用并抵扣" + maxBalance + "元");
                        // Both strings must parse as numbers. Example: total "120.50" and
                        // maxBalance "20" give 100.5, formatted with the pattern as "100.50"; a
                        // result below one keeps its leading zero, as in "0.50".
                        float balance = Float.valueOf(maxBalance);
                        float total = Float.valueOf(totalPriceStr);
                        float difference = total - balance;
                        String formatted = new DecimalFormat("######0.00").format(difference);
                        commitprice.setText(formatted);
                    }
                } else {
                    AppUtils.toast("支付方式为线下电汇，不可选中余额抵扣！");
                }
            }
        });
    }

    private void showView(OrderFinishBean.DataBean data) {
        // Invoice type "1" takes the id from invoice1 and "2" from invoice2; any other or empty
        // type leaves fid empty, which blocks submitting until an invoice is picked.
        String invoiceType = data.getInvoiceType();
        if (!TextUtils.isEmpty(invoiceType)) {
            if ("1".equals(invoiceType)) {
                fid = "" + data.getInvoice1().getCiId();
                choiceFapiaoText.setText("电子普通发票");
            } else if ("2".equals(invoiceType)) {
                fid = "" + data.getInvoice2().getCiId();
                choiceFapiaoText.setText("专用发票");
            } else {
                fid = "";
            }
        } else {
            fid = "";
        }
        orderCacheId = data.getOrderCacheId();
        computerName.setText(data.getCompanyName());
        name.setText(data.getLinkName());
        phone.setText(data.getPhone());
        location.setText(data.getAddress());
        showPayView(data.getPayTypeList());
        totalPrice.setText("￥" + data.getCommodityPrice());
        number1.setText(data.getCommodityKindNumber() + "种商品");
        number2.setText("共" + data.getCommodityNumber() + "件");
        showDrugView(data.getList());
        // A carriage price that parses to zero, such as "0" or "0.00", hides the freight tip row.
        if (0f == Float.valueOf(data.getCarriagePrice())) {
            yunfeiTipLinear.setVisibility(View.GONE);
        } else {
            yunfeiTipLinear.setVisibility(View.VISIBLE);
        }
        yunfei.setText("￥" + data.getCarriagePrice());
        heji.setText("￥" + data.getTotalPrice());
        // The total is kept as a string so the deduction toggle and payment clicks can restore it.
        totalPriceStr = data.getTotalPrice();
        commitprice.setText(totalPriceStr);
        yueText.setText(data.getBalance());
        // dikouBalance is the amount sent with the order when deduction is on; maxBalance is the
        // same value used for display and for the price arithmetic.
        dikouBalance = data.getMaxBalance();
        maxBalance = data.getMaxBalance();
        dikouText.setText("可以使用并抵扣" + maxBalance + "元");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the current text length, for example "37" followed by
                // "/200个字".
                int length = editText.getText().toString().length();
                shengyu1.setText("" + length);
                shengyu2.setText("/200个字");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitDataOrder();
            }
        });
    }

    private void commitDataOrder() {
        // The payment type stays empty when the list is empty; otherwise it is taken from the
        // selected index.
        String type = "";
        if (payTypeList.size() > 0) {
            if (index > -1) {
                type = payTypeList.get(index).getType();
            }
        }
        // The invoice check comes before the wait dialog, so a missing invoice only shows a toast.
        if (TextUtils.isEmpty(fid)) {
            AppUtils.toast("请选择发票");
            return;
        }
        showWaitDialog();
        // The balance is sent only while deduction is switched on, and an empty string otherwise.
        Map<String, String> map = ApiModel.commitOrder(type, fid, isDikou ? dikouBalance : "", orderCacheId, editText.getText().toString());
        OkHttps okHttps = new OkHttps();
        okHttps.put("order/create", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                Gson gson = new Gson();
                BaseDataBean baseDataBean = gson.fromJson(result, BaseDataBean.class);
                // Every callback dismisses showLoadDialog, so the wait state ends on success,
                // failure, login redirect and error alike.
                showLoadDialog.dismiss();
                // A success response without data only closes the dialog and leaves the user on
                // this screen.
                if (baseDataBean.getData() != null) {
                    // The shopping cart is told to refresh before the order confirmation screen
                    // opens.
                    EventBus.getDefault().post(new UpdateShoppingCarEvent());
                    startActivityForResult(new Intent(OrderFinishActivity.this, CommitOrderActivity.class).putExtra("orderid", baseDataBean.getData()), GOTOCOMMITORDER);
                }
            }

            @Override
            public void failed(String result) {
                showLoadDialog.dismiss();
            }

            @Override
            public void gologin() {
                showLoadDialog.dismiss();
            }

            @Override
            public void error(String result) {
                showLoadDialog.dismiss();
            }
        });
    }

    private void showDrugView(final List<OrderFinishBean.DataBean.ListBean> list) {
        if (list != null) {
            drugLinear.setVisibility(View.VISIBLE);
            drugLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog title joins the two count labels, for example "3种商品,共5件".
                    new OrderDetaislDialogUtils().showGoodsListDialog(OrderFinishActivity.this,list,number1.getText().toString() +","+ number2.getText().toString());
                }
            });
            // With four or more items the first three thumbnails are shown plus the extra marker;
            // the item containers' visibility is left as laid out.
            if (list.size() >= 4) {
                point.setVisibility(View.VISIBLE);
                GlideUtils.glideLoader(this, list.get(0).getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, drug1Image, 1, 0);
                GlideUtils.glideLoader(this, list.get(1).getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, drug2Image, 1, 0);
                GlideUtils.glideLoader(this, list.get(2).getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, drug3Image, 1, 0);
            } else {
                point.setVisibility(View.GONE);
                // With fewer than four items the marker is hidden and exactly as many containers
                // as items are shown. An empty list matches no branch, so the row stays visible
                // with its containers unchanged.
                if (list.size() == 3) {
                    drug1Rela.setVisibility(View.VISIBLE);
                    drug2Rela.setVisibility(View.VISIBLE);
                    drug3Rela.setVisibility(View.VISIBLE);
                    GlideUtils.glideLoader(this, list.get(0).getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, drug1Image, 1, 0);
                    GlideUtils.glideLoader(this, list.get(1).getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, drug2Image, 1, 0);
                    GlideUtils.glideLoader(this, list.get(2).getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, drug3Image, 1, 0);
                } else if (list.size() == 2) {
                    drug1Rela.setVisibility(View.VISIBLE);
                    drug2Rela.setVisibility(View.VISIBLE);
                    drug3Rela.setVisibility(View.GONE);
                    GlideUtils.glideLoader(this, list.get(0).getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, drug1Image, 1, 0);
                    GlideUtils.glideLoader(this, list.get(1).getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, drug2Image, 1, 0);
                } else if (list.size() == 1) {
                    drug1Rela.setVisibility(View.VISIBLE);
                    drug2Rela.setVisibility(View.GONE);
                    drug3Rela.setVisibility(View.GONE);
                    GlideUtils.glideLoader(this, list.get(0).getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, drug1Image, 1, 0);
                }
            }
        } else {
            drugLinear.setVisibility(View.GONE);
        }
    }

    private void showPayView(List<OrderFinishBean.DataBean.PayTypeListBean> data) {
        if (data != null && data.size() > 0) {
            // Only the first payment type decides the initial state: a name containing "线下"
            // disables and hides deduction, any other name allows it but leaves it off.
            if (data.get(0).getNameStr().contains("线下")) {
                isCanDi = false;
                dikouLinear.setVisibility(View.GONE);
                isDikou = false;
                dikouImage.setBackgroundResource(R.mipmap.uncheck);
                dikouText.setText("可以使用并抵扣" + maxBalance + "元");
                commitprice.setText(totalPriceStr);
            } else {
                isCanDi = true;
                isDikou = false;
                dikouLinear.setVisibility(View.VISIBLE);
            }
        }
        // The list is replaced by the one given, so later lookups by index use this list. A missing
        // list counts as an empty one.
        this.payTypeList = data != null ? data : new ArrayList<OrderFinishBean.DataBean.PayTypeListBean>();
        // A new adapter is built on each call and starts with the current index selected.
        payAdapter = new PayAdapter(this);
        payAdapter.setData(payTypeList);
        payAdapter.setIndex(index);
        payAdapter.setOnItemClickListner(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(payAdapter);
    }

    /**
     * Every selection turns deduction off and resets the shown amount. A name containing "线下" also
     * hides the deduction row.
     */
    @Override
    public void onPayClick(int position, String nameStr) {
        // The stored index decides which payment type commitDataOrder sends.
        index = position;
        payAdapter.setIndex(index);
        // A full refresh redraws the rows so the selection mark moves to the clicked row.
        payAdapter.notifyDataSetChanged();
        if (nameStr.contains("线下")) {
            dikouLinear.setVisibility(View.GONE);
            isDikou = false;
            isCanDi = false;
            dikouImage.setBackgroundResource(R.mipmap.uncheck);
            dikouText.setText("可以使用并抵扣" + maxBalance + "元");
            commitprice.setText(totalPriceStr);
        } else {
            isCanDi = true;
            isDikou = false;
            dikouLinear.setVisibility(View.VISIBLE);
            dikouImage.setBackgroundResource(R.mipmap.uncheck);
            dikouText.setText("可以使用并抵扣" + maxBalance + "元");
            commitprice.setText(totalPriceStr);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 291 from the order confirmation screen closes this screen as well.
        if (requestCode == GOTOCOMMITORDER && resultCode == 291) {
            finish();
        } else if (requestCode == GOTOFAPIAO && resultCode == 294) {
            // Result 294 from the invoice screen carries the chosen invoice id, which replaces
            // fid, and an index for the label: "1" electronic, "2" special and "3" none. Any other
            // index keeps the previous label.
            fid = data.getStringExtra("fileid");
            String fileindex = data.getStringExtra("fileindex");
            if ("1".equals(fileindex)) {
                choiceFapiaoText.setText("电子普通发票");
            } else if ("2".equals(fileindex)) {
                choiceFapiaoText.setText("专用发票");
            } else if ("3".equals(fileindex)) {
                choiceFapiaoText.setText("不需要发票");
            }
        }
    }
}
