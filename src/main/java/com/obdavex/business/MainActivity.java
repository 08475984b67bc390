/*
 * Hosts the app's four-tab main screen and keeps the cart badge on one tab in step with the
 * server. onCreate sets the layout and status bar, registers with the default EventBus, then
 * builds the fragments and hands them to FragmentTabAdapter together with the RadioGroup and the
 * content frame. The cart count is fetched once during setup and again each time an
 * UpdateShoppingCarEvent is posted, and each successful reply rewrites the badge on
 * mBusinessRadioButton. Back presses send the user to the launcher instead of finishing the
 * activity.
 */
package com.obdavex.business;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.obdavex.business.adapter.FragmentTabAdapter;
import com.obdavex.business.base.BaseActivity;
import com.obdavex.business.base.BaseFragment;
import com.obdavex.business.bean.ShoppingCarCountBean;
import com.obdavex.business.event.UpdateShoppingCarEvent;
import com.obdavex.business.fragment.AllGoodsFragment;
import com.obdavex.business.fragment.HomeFragment;
import com.obdavex.business.fragment.MineFragment;
import com.obdavex.business.fragment.ShoppingCarFragment;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.AppUtils;
import com.obdavex.business.widget.radiobutton.BadgeRadioButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements FragmentTabAdapter.OnTabCheckedListener {
    @BindView(R.id.radioGroupMainTab)
    RadioGroup radioGroup;
    /**
     * Created in initView, so it is null until onCreate has reached init.
     */
    public FragmentTabAdapter tabAdapter;
    @BindView(R.id.content)
    FrameLayout frameLayout;

    @BindView(R.id.radiobutton_home)
    BadgeRadioButton mHomeRadioButton;

    @BindView(R.id.radiobutton_business)
    BadgeRadioButton mBusinessRadioButton;

    @BindView(R.id.radiobutton_mine)
    BadgeRadioButton mMineRadioButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        transparentStatusBar();
        AppUtils.setAndroidNativeLightStatusBar(this, true);
        // Registering here lets updateInfo receive UpdateShoppingCarEvent posts for as long as
        // this activity stays registered.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        initShoppingCarCount();
        // The list order is the tab order handed to FragmentTabAdapter: home, all goods, shopping
        // cart, then mine.
        final List<BaseFragment> mList = new ArrayList<>();
        HomeFragment homeFragment = new HomeFragment();
        ShoppingCarFragment shoppingCarFragment = new ShoppingCarFragment();
        MineFragment mine = new MineFragment();
        AllGoodsFragment allGoodsFragment = new AllGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("", true);
        homeFragment.setArguments(bundle);
        mList.add(homeFragment);
        mList.add(allGoodsFragment);
        mList.add(shoppingCarFragment);
        mList.add(mine);
        ((RadioButton)radioGroup.getChildAt(0)).setChecked(true);
        tabAdapter = new FragmentTabAdapter(this, mList, R.id.content, radioGroup, 0);
        tabAdapter.setOnTabCheckedListener(this);
    }

    // Go to the home screen instead of closing the activity
    @Override
    public void onBackPressed() {
        Intent intent= new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * EventBus calls this for each UpdateShoppingCarEvent post, so cart changes made on other
     * screens refresh the badge here.
     */
    @Subscribe
    public void updateInfo(UpdateShoppingCarEvent updateShoppingCarEvent) {
        initShoppingCarCount();
    }

    /**
     * Sends a PUT to shoppingTrolley/count with an empty parameter map and turns the reply into a
     * badge number. The JSON is parsed into ShoppingCarCountBean, and validCommodityCount is shown
     * only when it is above zero: "5" gives a badge of 5, while "-3" or "0" give 0. A missing data
     * object, or a value that Integer.valueOf rejects such as "abc", also sets 0. The error,
     * failed and gologin callbacks leave the badge as it was.
     */
    private void initShoppingCarCount() {
        Map<String, String> map = new HashMap<>();
        new OkHttps().put("shoppingTrolley/count", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                ShoppingCarCountBean shoppingCarCountBean = new Gson().fromJson(data, ShoppingCarCountBean.class);
                if (shoppingCarCountBean.getData() != null) {
                    try {
                        int num;
                        num = Integer.valueOf(shoppingCarCountBean.getData().getValidCommodityCount());
                        if (num > 0) {
                            mBusinessRadioButton.setBadgeNumber(num);
                        } else {
                            mBusinessRadioButton.setBadgeNumber(0);
                        }
                    } catch (Exception e) {
                        mBusinessRadioButton.setBadgeNumber(0);
                    }
                } else {
                    mBusinessRadioButton.setBadgeNumber(0);
                }
            }

            @Override
            public void error(String msg) {

            }

            @Override
            public void failed(String msg) {

            }

            @Override
            public void gologin() {

            }
        });
    }

    @Override
    public void onTabChecked(RadioGroup group, int checkedId, int index) {

    }
}
