/*
 * Shows one commodity's details, fetched by the id the activity was launched with, and lets a
 * logged-in, audited buyer put it in the cart and change its quantity in whole package steps. init
 * reads the id from the intent and starts two independent requests: commodity/getInfo feeds
 * showDataView, and commodity/otherCommodity feeds a horizontal list whose item clicks reload the
 * details for another id through initData. The add, minus and editor-done listeners are only
 * attached inside showDataView, so the quantity controls do nothing until detail data has arrived.
 * Every successful cart change posts UpdateShoppingCarEvent and refreshes the badge through
 * shoppingTrolley/count, which also runs on each onResume.
 */
package com.obdavex.business.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavex.business.MainActivity;
import com.obdavex.business.R;
import com.obdavex.business.adapter.OtherDrugAdapter;
import com.obdavex.business.bean.AddShoppingBean;
import com.obdavex.business.bean.DrugDetailsBean;
import com.obdavex.business.bean.OtherDrugBean;
import com.obdavex.business.bean.ShoppingCarCountBean;
import com.obdavex.business.event.UpdateShoppingCarEvent;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.AppUtils;
import com.obdavex.business.utils.DialogUtils;
import com.obdavex.business.utils.SPUtils;
import com.obdavex.business.utils.UserManager;
import com.obdavex.business.utils.image.GlideUtils;
import com.obdavex.business.widget.BadgeView;
import com.obdavex.business.widget.ObservableScrollView;
import com.google.gson.Gson;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情
 */
public class DrugDetailsActivity extends TitleBarActivity implements OtherDrugAdapter.OnOtherDrugItemClickListner {

    /**
     * Intent extra key that callers must fill with the commodity id string; init reads it, and
     * initOtherDrugList reads it again.
     */
    public static final String COMMODITYID = "commodityid";
    @BindView(R.id.drugdetails_banner)
    XBanner xBanner;
    @BindView(R.id.drugdetails_image_null)
    ImageView kongbaiImage;//空白图片
    @BindView(R.id.drugdetails_name)
    TextView drugNameText;//药品名称
    @BindView(R.id.drugdetails_kucun)
    TextView kucunText;//库存
    @BindView(R.id.drugdetails_guige)
    TextView guigeText;//规格/产地
    @BindView(R.id.drugdetails_lingshoujia)
    TextView lingshoujiaText;//零售价
    @BindView(R.id.drugdetails_price_unit)
    TextView priceUnit;//零售价单位
    @BindView(R.id.drugdetails_price)
    TextView priceText;//价格
    @BindView(R.id.drugdetails_xiaoqi)
    TextView xiaoqiText;//效期
    @BindView(R.id.drugdetails_zhongbaozhuang)
    TextView zhongbaozhuangText;//中/大包装
    @BindView(R.id.drugdetails_kechailing)
    TextView kechailingText;//可拆零
    @BindView(R.id.drugdetails_gongyingshang)
    TextView gongyingshangText;//供应商

    @BindView(R.id.drugdetails_maolilv)
    TextView maolilvText;//毛利率
    @BindView(R.id.drugdetails_jianzhuang)
    TextView jianzhuangText;//件装

    @BindView(R.id.drugdetails_name0)
    TextView name0;//内控编码
    @BindView(R.id.drugdetails_name1)
    TextView name1;//药品名称
    @BindView(R.id.drugdetails_name2)
    TextView name2;//通用名
    @BindView(R.id.drugdetails_name3)
    TextView name3;//生产厂家
    @BindView(R.id.drugdetails_name4)
    TextView name4;//供应商
    @BindView(R.id.drugdetails_name5)
    TextView name5;//批号
    @BindView(R.id.drugdetails_name6)
    TextView name6;//有效期
    @BindView(R.id.drugdetails_name6_1)
    TextView name6_1;//生产日期
    @BindView(R.id.drugdetails_name7)
    TextView name7;//规格
    @BindView(R.id.drugdetails_name8)
    TextView name8;//剂型
    @BindView(R.id.drugdetails_name9)
    TextView name9;//批准文号
    @BindView(R.id.drugdetails_name10)
    TextView name10;//处方分类
    @BindView(R.id.drugdetails_name11)
    TextView name11;//是否医保
    @BindView(R.id.drugdetails_name12)
    TextView name12;//是否认证
    @BindView(R.id.drugdetails_name13)
    TextView name13;//是否合格
    @BindView(R.id.drugdetails_name14)
    TextView name14;//功能主治
    @BindView(R.id.drugdetails_name15)
    TextView name15;//药品储存
    @BindView(R.id.drugdetails_name16)
    TextView name16;//用法用量

    @BindView(R.id.drugdetails_guanzhu_image)
    ImageView guanzhuImage;//关注图标
    @BindView(R.id.drugdetails_guanzhu_text)
    TextView guanzhuText;//关注文字
    @BindView(R.id.drugdetails_drugnumber)
    EditText drugnumber;//商品数量
    @BindView(R.id.drugdetails_scrollview)
    ObservableScrollView observableScrollView;

    @BindView(R.id.drugdetails_kong)
    ImageView kongImage;//缺货图标
    @BindView(R.id.drugdetails_xiajia)
    ImageView xiajiaImage;//下架图标
    @BindView(R.id.drugdetails_number)
    BadgeView badgeView;//数量
    @BindView(R.id.drugdetails_record_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.drugdetails_tong)
    LinearLayout tongLinear;

    @BindView(R.id.drugdetails_entershopping)
    Button enterShopping;//加入购物车按钮

    @BindView(R.id.drugdetails_kefu)
    LinearLayout kefuLinear;//客服按钮

    @BindView(R.id.drugdetails_delete)
    ImageButton deletebutton;//商品数量减1
    @BindView(R.id.drugdetails_add)
    ImageButton addButton;//商品数量加1

    @BindView(R.id.drugdetails_gouwuche)
    LinearLayout gouwucheLinear;//购物车
    @BindView(R.id.btn_type)
    Button btn_type;
    @BindView(R.id.tv_spcs)
    TextView tvSpcs;
    @BindView(R.id.tv_spsms)
    TextView tvSpsms;
    @BindView(R.id.ll_spcs)
    LinearLayout llSpcs;
    @BindView(R.id.ll_spsms)
    LinearLayout LLSpsms;
    /**
     * Id taken from the launch intent. It is used to mark the current item in the other-commodity
     * list, and it is not changed when onOtherDrugClick loads a different commodity.
     */
    private String commodityid;
    @BindView(R.id.drugdetails_lingquan)
    LinearLayout lingquanLinear;
    @BindView(R.id.drugdetails_update)
    RelativeLayout updateNumberRela;//修改商品数量的相对布局
    @BindView(R.id.drugdetails_manjian1)
    TextView manjian1;
    @BindView(R.id.drugdetails_manjian2)
    TextView manjian2;
    @BindView(R.id.drugdetails_canshu)
    RelativeLayout canshuRela;
    private OtherDrugAdapter otherDrugAdapter;
    private boolean isNull;
    /**
     * Static, so the timestamp is shared by every instance of this activity and outlives any
     * single one; MIN_CLICK_DELAY_TIME below is the window in milliseconds.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 2000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drugdetails);
        setTitle("商品详情");
        setRightImageview(R.mipmap.home);
        AppUtils.setAndroidNativeLightStatusBar(this, true);
        isNull = false;
        init();
    }

    private void init() {
        initListner();
        Intent intent = getIntent();
        commodityid = intent.getStringExtra(COMMODITYID);
        // The details request and the other-commodity request run independently, so their
        // callbacks may arrive in either order.
        initData(commodityid);
        initOtherDrugList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground as well as on first start, so the badge picks up
        // cart changes made on other screens such as ShoppingCarActivity.
        initShoppingCarCount();
    }

    private void initOtherDrugList() {
        // Builds the same parameter map as initData, taking the id straight from the intent rather
        // than from the commodityid field, though both hold the same value at this point.
        Map<String, String> map = ApiModel.getDrugDetails(getIntent().getStringExtra(COMMODITYID));
        //显示其他商品
        new OkHttps().put("commodity/otherCommodity", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                Gson gson = new Gson();
                OtherDrugBean bean = gson.fromJson(result, OtherDrugBean.class);
                // A missing or empty list hides both the list and its surrounding container
                // tongLinear, so no empty header is left on screen.
                if (bean.getData() == null || bean.getData().size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                    tongLinear.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    tongLinear.setVisibility(View.VISIBLE);
                    showOtherDrugView(bean.getData());
                }
            }

            @Override
            public void failed(String errorString) {

            }

            @Override
            public void error(String error) {

            }

            @Override
            public void gologin() {

            }
        });
    }

    @Override
    protected void right(View view) {
        super.right(view);
        // The right title-bar image is set to the home icon in onCreate, and tapping it opens
        // MainActivity.
        startActivity(new Intent(DrugDetailsActivity.this, MainActivity.class));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        canshuRela.getY();
    }

    private void initListner() {
        // Opens the cart screen; when the user comes back, onResume refreshes the badge count.
        gouwucheLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DrugDetailsActivity.this.startActivity(new Intent(DrugDetailsActivity.this, ShoppingCarActivity.class));
            }
        });

        observableScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

            }
        });
        //客服
        kefuLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone number is read from SPUtils under "phone"/"kefuphone" with a null
                // default. The number chosen in the dialog goes into ACTION_DIAL, which opens the
                // dialer prefilled and leaves placing the call to the user.
                DialogUtils.showKfuDialog(DrugDetailsActivity.this, 1, SPUtils.getString(DrugDetailsActivity.this, "phone", "kefuphone", null), new DialogUtils.OnCallPhoneListener() {
                    @Override
                    public void onCall(String phoneNumber) {
                        //跳转系统打电话界面
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:" + phoneNumber));
                        startActivity(dialIntent);
                    }
                });
            }
        });
        // The two tabs toggle each other: the tapped tab turns theme-coloured, the other turns
        // black, and only the tapped tab's panel stays visible, so exactly one panel shows after
        // either tap.
        tvSpcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSpcs.setTextColor(getResources().getColor(R.color.themecolor));
                tvSpsms.setTextColor(getResources().getColor(R.color.black));
                llSpcs.setVisibility(View.VISIBLE);
                LLSpsms.setVisibility(View.GONE);
            }

        });
        tvSpsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSpcs.setTextColor(getResources().getColor(R.color.black));
                tvSpsms.setTextColor(getResources().getColor(R.color.themecolor));
                llSpcs.setVisibility(View.GONE);
                LLSpsms.setVisibility(View.VISIBLE);
            }

        });

    }

    /**
     * Adds one package step through updateNumber in add mode. isRetail "1" adds the medium package
     * and any other value the large one; for example, isRetail "1" with mediumPackage 10 sends 10
     * to shoppingTrolley/add. The quantity shown afterwards is the total the server returns.
     */
    private void enterShoppingCar(DrugDetailsBean.DataBean data) {
        int number;
        if ("1".equals(data.getIsRetail())) {
            /***************加入购物车代码段**********************/
            //表示拆零，即弹出小包装
            number = data.getMediumPackage();
            updateNumber(data.getCommodityId(), number, true);

        } else {
            //表示按中包装商品放购物车
            number = data.getLargePackage();
            updateNumber(data.getCommodityId(), number, true);
        }

    }

    //网络获取商品详情数据
    private void initData(String commodityid) {
        // Also called from onOtherDrugClick, so showDataView may run more than once and must
        // overwrite every view and listener it sets.
        Map<String, String> map = ApiModel.getDrugDetails(commodityid);
        new OkHttps().put("commodity/getInfo", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                Gson gson = new Gson();
                DrugDetailsBean bean = gson.fromJson(result, DrugDetailsBean.class);
                showDataView(bean.getData());
            }

            @Override
            public void failed(String errorString) {

            }

            @Override
            public void error(String error) {

            }

            @Override
            public void gologin() {

            }
        });
    }

    private void showOtherDrugView(List<OtherDrugBean.DataBean> data) {
        // Stays -1 when the current id is not in the returned list; the value is handed to the
        // adapter unchanged.
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            if (commodityid.equals(data.get(i).getCommodityId())) {
                index = i;
                break;
            }
        }
        // A new adapter is built on every call; this activity calls the method once, from
        // initOtherDrugList.
        otherDrugAdapter = new OtherDrugAdapter(this);
        otherDrugAdapter.setData(data);
        otherDrugAdapter.setIndex(index);
        otherDrugAdapter.setOnItemClickListner(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(otherDrugAdapter);
    }

    private void showDataView(DrugDetailsBean.DataBean data) {
        // The raw price is written first because the purchasable branch below reads this text back
        // to prefix ￥; a price of "12.5" becomes "￥12.5".
        priceText.setText(data.getPrice() + "");

        // Quantity controls appear only when all three checks pass: the user is logged in, the
        // customer's audit status is 1, and the commodity status is "0". Every other path hides
        // the stepper and replaces the price with a text.
        if (UserManager.isLoggedIn()) {
            //判断是否通过认证
            if (1 == UserManager.getUser().getCustomer().getAuditStatus()) {
                String commodityStatus = data.getCommodityStatus();
                // 0可采购 1 未认证 2已下架 3超过经营范围 4 已下架  5已下架 6已售空
                if ("0".equals(commodityStatus)) {
                    btn_type.setVisibility(View.GONE);
                    priceText.setText("￥" + priceText.getText().toString());
                    int shopCarCommodityNum = data.getShopCarCommodityNum();
                    // A positive cart quantity shows the stepper prefilled with that quantity;
                    // otherwise the add button is shown in the opaque colour (alpha FF).
                    if (shopCarCommodityNum > 0) {
                        enterShopping.setVisibility(View.GONE);
                        updateNumberRela.setVisibility(View.VISIBLE);
                        //显示数量
                        drugnumber.setText(shopCarCommodityNum + "");
                    } else {
                        updateNumberRela.setVisibility(View.GONE);
                        enterShopping.setVisibility(View.VISIBLE);
                        enterShopping.setBackgroundColor(Color.parseColor("#FF2F9FFE"));
                    }
                    //添加商品数量
                    addButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //加入购物车
                            enterShoppingCar(data);
                        }
                    });
                    //监听键盘"完成"键,修改商品数量
                    drugnumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                            // Only the Done action is handled. Returning false leaves the event
                            // unconsumed, so the keyboard's default Done behaviour still runs.
                            if (i == EditorInfo.IME_ACTION_DONE) {
                                //表示拆零,即弹出小包装
                                int number;
                                String isRetail = data.getIsRetail();
                                // The field takes digits only; an empty field sends nothing.
                                if (TextUtils.isEmpty(drugnumber.getText().toString())) {
                                    return false;
                                }
                                // The typed number is rounded down to a package multiple and
                                // written back before it is sent. For example, 25 with a package
                                // of 10 shows and sends 20 to updateCommodityNumber. On success
                                // this path refreshes the event and badge but does not change the
                                // stepper's visibility.
                                int typedNumber = Integer.parseInt(drugnumber.getText().toString());
                                if ("1".equals(isRetail)) {
                                    int mediumPackage = data.getMediumPackage();
                                    number = getMaxCommonMultipleNumber(typedNumber, mediumPackage);
                                } else {
                                    int largePackage = data.getLargePackage();
                                    number = getMaxCommonMultipleNumber(typedNumber, largePackage);
                                }

                                drugnumber.setText("" + number);
                                Map<String, String> map = ApiModel.addShopping(data.getCommodityId(), number + "");
                                new OkHttps().put("shoppingTrolley/updateCommodityNumber", map, new OkHttps.OnNetCallBack() {
                                    @Override
                                    public void succeed(String result) {
                                        //更新购物车
                                        EventBus.getDefault().post(new UpdateShoppingCarEvent());
                                        //更新购物车数量
                                        initShoppingCarCount();
                                    }

                                    @Override
                                    public void failed(String errorString) {

                                    }

                                    @Override
                                    public void error(String error) {

                                    }

                                    @Override
                                    public void gologin() {

                                    }
                                });
                            }
                            return false;
                        }
                    });

                    // Minus subtracts one package step from the shown number and sends the result
                    // in update mode. For example, 20 shown with a medium package of 10 sends 10.
                    // When the result is 0, updateNumber hides the stepper and brings back the add
                    // button.
                    deletebutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //表示拆零，即弹出小包装
                            int number;
                            String isRetail = data.getIsRetail();
                            if (TextUtils.isEmpty(drugnumber.getText().toString())) {
                                return;
                            }
                            int shownNumber = Integer.valueOf(drugnumber.getText().toString());
                            if ("1".equals(isRetail)) {
                                number = shownNumber - data.getMediumPackage();
                            } else {
                                number = shownNumber - data.getLargePackage();
                            }
                            //修改购物车数量
                            updateNumber(data.getCommodityId(), number, false);
                        }
                    });
                } else {
                    //0可采购 1 未认证 2已下架 3超过经营范围 4 已下架  5已下架 6已售空
                    btn_type.setVisibility(View.VISIBLE);
                    // Statuses 2, 4 and 5 all read 已下架. A code outside 1–6 leaves btn_type's text
                    // as it was.
                    if ("1".equals(commodityStatus)) {
                        btn_type.setText("未认证");
                    } else if ("2".equals(commodityStatus)) {
                        btn_type.setText("已下架");
                    } else if ("3".equals(commodityStatus)) {
                        btn_type.setText("超出经营范围");
                    } else if ("4".equals(commodityStatus)) {
                        btn_type.setText("已下架");
                    } else if ("5".equals(commodityStatus)) {
                        btn_type.setText("已下架");
                    } else if ("6".equals(commodityStatus)) {
                        btn_type.setText("已售空");
                    }
                    // The price is replaced by the server's status text and the unit is hidden.
                    // The button gets the same colour at alpha 80 (translucent), and its click
                    // listener is removed so tapping does nothing.
                    priceText.setText(data.getCommodityStatusStr());
                    updateNumberRela.setVisibility(View.GONE);
                    priceUnit.setVisibility(View.GONE);
                    enterShopping.setVisibility(View.VISIBLE);
                    enterShopping.setBackgroundColor(Color.parseColor("#802F9FFE"));
                    enterShopping.setOnClickListener(null);
                }
            } else {
                // A logged-in but unaudited customer sees 无采购权限 in place of the price, with the
                // translucent button and no stepper.
                updateNumberRela.setVisibility(View.GONE);
                enterShopping.setVisibility(View.VISIBLE);
                priceUnit.setVisibility(View.GONE);
                priceText.setText("无采购权限");
                enterShopping.setBackgroundColor(Color.parseColor("#802F9FFE"));
            }
        } else {
            updateNumberRela.setVisibility(View.GONE);
            enterShopping.setVisibility(View.VISIBLE);
            priceText.setText("无采购权限");
            priceUnit.setVisibility(View.GONE);
            enterShopping.setBackgroundColor(Color.parseColor("#802F9FFE"));
        }

        // Name building: an empty common name becomes "", an empty drug name shows the common name
        // alone, and otherwise both are joined by a space. For example, "A" with an empty common
        // name gives "A " with a trailing space.
        String drugCommonName = TextUtils.isEmpty(data.getDrugCommonName()) ? "" : data.getDrugCommonName();
        String drugName = TextUtils.isEmpty(data.getDrugName()) ? drugCommonName : data.getDrugName() + " " + drugCommonName;
        drugNameText.setText(drugName); //药品名称

        kucunText.setText(data.getRepertory() + ""); //库存
        guigeText.setText(data.getSpecifications() + "/" + data.getManufacturer()); //规格/产地
        // Written raw first for the same reason as priceText: the purchasable branch below reads
        // it back to add ￥.
        lingshoujiaText.setText(data.getPrice());
        // Repeats the login, audit and status gating for the retail-price row, the out-of-stock
        // and delisted icons, and the add button's listener.
        if (UserManager.isLoggedIn()) {
            //判断是否通过认证
            if (1 == UserManager.getUser().getCustomer().getAuditStatus()) {
                String commodityStatus = data.getCommodityStatus();
                // 0可采购 1 未认证 2已下架 3超过经营范围 4 已下架  5已下架 6已售空
                if ("0".equals(commodityStatus)) {
                    btn_type.setVisibility(View.GONE);
                    kongImage.setVisibility(View.GONE);
                    xiajiaImage.setVisibility(View.GONE);
                    lingshoujiaText.setText("￥" + lingshoujiaText.getText().toString());
                    // The badge refresh here happens before the add request; updateNumber
                    // refreshes it again once the add succeeds.
                    enterShopping.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //更新购物车数量
                            initShoppingCarCount();
                            //加入购物车
                            enterShoppingCar(data);
                        }
                    });
                } else {
                    //0可采购 1 未认证 2已下架 3超过经营范围 4 已下架  5已下架 6已售空
                    btn_type.setVisibility(View.VISIBLE);
                    if ("1".equals(commodityStatus)) {
                        btn_type.setText("未认证");
                    } else if ("2".equals(commodityStatus)) {
                        btn_type.setText("已下架");
                    } else if ("3".equals(commodityStatus)) {
                        btn_type.setText("超出经营范围");
                    } else if ("4".equals(commodityStatus)) {
                        btn_type.setText("已下架");
                    } else if ("5".equals(commodityStatus)) {
                        btn_type.setText("已下架");
                    } else if ("6".equals(commodityStatus)) {
                        btn_type.setText("已售空");
                    }
                    lingshoujiaText.setText(data.getCommodityStatusStr());
                }
            } else {
                // Unaudited and logged-out users both see the server's status string on btn_type
                // and in the retail-price row.
                btn_type.setVisibility(View.VISIBLE);
                btn_type.setText(data.getCommodityStatusStr());
                lingshoujiaText.setText(data.getCommodityStatusStr());
            }
        } else {
            btn_type.setVisibility(View.VISIBLE);
            btn_type.setText(data.getCommodityStatusStr());
            lingshoujiaText.setText(data.getCommodityStatusStr());
        }

        xiaoqiText.setText(data.getDateExpiration());
        // Shows medium, large and unit joined by slashes; for example 10, 100 and 盒 give
        // "10/100/盒".
        zhongbaozhuangText.setText(data.getMediumPackage() + "/" + data.getLargePackage() + "/" + data.getPackageUnit());
        // Only "0" reads 不可拆零; any other value, null included, reads 可拆零. enterShoppingCar instead
        // treats only "1" as split-sale.
        if ("0".equals(data.getIsRetail())) {
            kechailingText.setText("不可拆零");
        } else {
            kechailingText.setText("可拆零");
        }
        gongyingshangText.setText(data.getSupplierName());//供应商

        name0.setText(data.getDrugSkuCode()); //药品内控编码
        name1.setText(data.getDrugName()); //药品名称
        name2.setText(data.getDrugCommonName()); //药品通用名
        name3.setText(data.getManufacturer()); //生产厂家
        name4.setText(data.getSupplierName());//供应商
        name5.setText(data.getProductionBatch());//批号
        name6.setText(data.getDateExpiration());//有效期
        name6_1.setText(data.getProductionDate());//生产日期
        name7.setText(data.getSpecifications());//规格
        name8.setText(data.getDosageForm());//剂型
        name9.setText(data.getApproveNumber());//批准文号
        name10.setText("暂无处方分类字段");//处方分类
        name11.setText("暂无是否医保字段");//是否医保
        name12.setText("暂无是否认证字段");//是否认证
        name13.setText("暂无是否合格字段");//是否合格
        name14.setText(data.getMajorFunctions());//功能主治
        name15.setText(data.getStore());//储存
        name16.setText(data.getUsageDosage());//用法用量
        // With at least one image URL the banner replaces the blank placeholder image; with none,
        // the placeholder stays and the banner is hidden.
        if (data.getImgArr().size() > 0) {
            kongbaiImage.setVisibility(View.GONE);
            xBanner.setVisibility(View.VISIBLE);
            initBannerListner(data.getImgArr());
        } else {
            kongbaiImage.setVisibility(View.VISIBLE);
            xBanner.setVisibility(View.GONE);
        }

    }

    //轮播图
    private void initBannerListner(List<String> imgArr) {
        // The URLs are copied into a new list, so the banner holds its own list rather than the
        // bean's.
        List<String> urlarrays = new ArrayList<>();
        for (String s : imgArr) {
            urlarrays.add(s);
        }
        xBanner.setData(urlarrays, null);
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                String img_url = (String) model;
                ImageView imageView = (ImageView) view;
                // CENTER draws the image at its own size, centred, without scaling.
                imageView.setScaleType(ImageView.ScaleType.CENTER);

                // The same mipmap is passed as both the loading and the error image.
                GlideUtils.glideLoader(DrugDetailsActivity.this, img_url, R.mipmap.kunyi, R.mipmap.kunyi, imageView, 1, 0);


            }
        });
        if (xBanner != null) {
            xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    if (xBanner != null) {
                        long currentClickTime = System.currentTimeMillis();
                        // A click counts only when at least MIN_CLICK_DELAY_TIME ms have passed
                        // since the last counted one. For example, after a click counted at 10000,
                        // a click at 11500 leaves lastClickTime at 10000, and one at 12000 moves
                        // it to 12000.
                        if (currentClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                            lastClickTime = currentClickTime;
                        }
                    }
                }
            });
        }
    }

    private void updateNumber(String commodityId, int amount, boolean isAdd) {
        Map<String, String> map = ApiModel.addShopping(commodityId, amount + "");
        // isAdd selects the endpoint: add mode sends one package step to shoppingTrolley/add, and
        // update mode sends the full new quantity to shoppingTrolley/updateCommodityNumber; the
        // amount goes as a decimal string.
        String url = isAdd ? "shoppingTrolley/add" : "shoppingTrolley/updateCommodityNumber";
        new OkHttps().put(url, map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                //更新购物车
                EventBus.getDefault().post(new UpdateShoppingCarEvent());
                //更新购物车数量
                initShoppingCarCount();
                //处理商品数量加减
                Gson gson = new Gson();
                AddShoppingBean bean = gson.fromJson(result, AddShoppingBean.class);
                // In add mode the shown quantity is the response's data, not amount, and 0 or less
                // brings back the add button. In update mode the locally computed amount is shown.
                if (isAdd) {
                    int data = bean.getData();
                    if (data > 0) {
                        enterShopping.setVisibility(View.GONE);
                        updateNumberRela.setVisibility(View.VISIBLE);
                        //显示数量
                        drugnumber.setText(data + "");
                    } else {
                        enterShopping.setVisibility(View.VISIBLE);
                        updateNumberRela.setVisibility(View.GONE);
                    }
                } else {
                    if (amount > 0)
                        //显示数量
                        drugnumber.setText(amount + "");
                    else {
                        enterShopping.setVisibility(View.VISIBLE);
                        updateNumberRela.setVisibility(View.GONE);
                    }
                }


            }

            @Override
            public void failed(String errorString) {

            }

            @Override
            public void error(String error) {

            }

            @Override
            public void gologin() {

            }
        });

    }

    //购物车数量
    private void initShoppingCarCount() {
        //请求网络购物车总数量
        new OkHttps().put("shoppingTrolley/count", new HashMap<>(), new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                // The count request sends an empty parameter map. When the response has no data
                // object the badge shows "0"; otherwise it shows the valid-commodity count.
                ShoppingCarCountBean bean = new Gson().fromJson(result, ShoppingCarCountBean.class);
                ShoppingCarCountBean.DataBean data = bean.getData();
                if (data != null)
                    badgeView.setText(bean.getData().getValidCommodityCount());
                else
                    badgeView.setText("0");
            }

            @Override
            public void failed(String errorString) {

            }

            @Override
            public void error(String error) {

            }

            @Override
            public void gologin() {

            }
        });
    }

    @Override
    public void onOtherDrugClick(String commodityid, int index) {
        // Moves the highlight to the tapped item, redraws the list and reloads the details for the
        // tapped id. The other-commodity list itself is not requested again.
        otherDrugAdapter.setIndex(index);
        otherDrugAdapter.notifyDataSetChanged();
        initData(commodityid);
    }

    //取不大于数量的最大包装倍数，不足一个包装时取一个包装
    private int getMaxCommonMultipleNumber(int amount, int m) {
        // Rounds the typed amount down to the nearest whole multiple of the package size m,
        // stepping down one at a time. With amount 25 and m 10 the result is 20; 30 stays 30; 7
        // walks down to 0 and returns one package, 10. An input of 0 returns 0, since 0 % m is 0,
        // and a negative amount that is not a multiple returns m. m must be non-zero, as n % 0
        // throws ArithmeticException. The loop runs at most m - 1 times.
        int n = amount;
        int r = n % m;
        while (r != 0) {
            n--;
            if (n < 1) {
                return m;
            }
            r = n % m;
        }
        return n;
    }


}
