/*
 * Cart screen that holds two lists from the server, valid and invalid items, and redraws from
 * them. Data flows one way: initData fetches the cart, showView pushes both lists into their
 * adapters and sets visibility, and showCheckState recomputes the selection count and total from
 * the adapter's checked items. Every change (a delete, clearing invalid items, or an outside
 * UpdateShoppingCarEvent) goes back through initData rather than editing the lists locally. A
 * reload always clears all checks. Edit mode only swaps the bottom bar between the checkout row
 * and the delete row, and both rows act on the same checked items.
 */
package com.obdavex.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.activity.DrugDetailsActivity;
import com.obdavex.business.activity.OrderFinishActivity;
import com.obdavex.business.activity.ShoppingCarActivity;
import com.obdavex.business.adapter.InvalShoppingCarAdapter;
import com.obdavex.business.adapter.ShoppingCarAdapter;
import com.obdavex.business.base.BaseFragment;
import com.obdavex.business.bean.ShoppingBean;
import com.obdavex.business.event.UpdateShoppingCarEvent;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.AppUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 购物车：有效商品可勾选、结算、删除；失效商品单列并可清空。主页的购物车页与 ShoppingCarActivity 共用。
 */
public class ShoppingCarFragment extends BaseFragment {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.shoppingcar_shoppingcat_number)
    TextView carNumber;
    @BindView(R.id.shoppingcar_back)
    ImageButton backButton;
    @BindView(R.id.shoppingcar_update)
    Button updateButton;
    @BindView(R.id.shoppingcar_peizhi)
    TextView peizhi;
    @BindView(R.id.shoppingcar_druglist)
    RecyclerView drugRecyclerView;
    @BindView(R.id.shoppingcar_weitongguo)
    RecyclerView weitongguoRecyclerView;
    @BindView(R.id.shoppingcar_kongbai)
    LinearLayout kongbaiImage;
    @BindView(R.id.shoppingcar_allinval_rela)
    RelativeLayout allinvalRela;
    @BindView(R.id.shoppingcar_allinval_number)
    TextView allInvalnumber;
    @BindView(R.id.shoppingcar_allinval_clean)
    Button cleanButton;
    @BindView(R.id.shoppingcar_number)
    TextView checkNumber;
    @BindView(R.id.shoppingcar_allprice)
    TextView allPriceText;
    @BindView(R.id.shoppingcar_button)
    LinearLayout buttonLinear;
    @BindView(R.id.shoppingcar_price_linear)
    LinearLayout priceLinear;
    @BindView(R.id.shoppingcar_delete_linear)
    LinearLayout deleteLinear;
    @BindView(R.id.shoppingcar_delete_button)
    Button deleteButton;
    @BindView(R.id.shoppingcar_check_rela)
    RelativeLayout checkRela;
    @BindView(R.id.shoppingcar_check_image)
    ImageView checkImage;
    @BindView(R.id.shoppingcar_commit)
    Button commit;
    private ShoppingCarAdapter shoppingCarAdapter;
    private InvalShoppingCarAdapter invalShoppingCarAdapter;
    /**
     * Each successful load replaces this list. It starts empty so that isAllChecked and
     * showCheckState can run during initView, before the first reply.
     */
    private List<ShoppingBean.DataBean.InvalidShoppingTrolleyListBean> validList = new ArrayList<>();
    /**
     * The clean button deletes the ids in this list. Each load replaces it too.
     */
    private List<ShoppingBean.DataBean.InvalidShoppingTrolleyListBean> invalidList = new ArrayList<>();
    /**
     * Only updateButton toggles this flag, and reloads leave it unchanged.
     */
    private boolean isEdit = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shoppingcar, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard matters because EventBus rejects a second register of the same subscriber.
        // onDestroyView unregisters, so each view creation pairs with one unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run before initListener and before any load, because both the listeners
        // and the reply handler use the adapters it creates.
        initView();
        initListener();
    }

    // 列表在 onResume（视图创建后必经）和重新显示时加载
    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the load here, and onHiddenChanged loads it once it is shown.
        if (!isHidden()) {
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    @Subscribe
    public void updateInfo(UpdateShoppingCarEvent event) {
        // This page's own deletes also end up here, because delete posts this event instead of
        // reloading directly.
        initData();
    }

    private void initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.themecolor, R.color.themecolor, R.color.themecolor, R.color.themecolor);
        // The back button shows only when ShoppingCarActivity hosts the fragment, since its click
        // finishes the host activity.
        backButton.setVisibility(getActivity() instanceof ShoppingCarActivity ? View.VISIBLE : View.GONE);
        shoppingCarAdapter = new ShoppingCarAdapter(getActivity());
        shoppingCarAdapter.setOnItemClickListner(new ShoppingCarAdapter.OnShoppingCarItemClickListner() {
            @Override
            public void onShoppingCarClick(String commodityId) {
                gotoDrugDetails(commodityId);
            }

            @Override
            public void onCheckChanged() {
                // Each check toggle in the adapter comes back here so the count, the total and the
                // select-all icon stay in step.
                showCheckState();
            }
        });
        drugRecyclerView.setNestedScrollingEnabled(false);
        drugRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        drugRecyclerView.setAdapter(shoppingCarAdapter);
        invalShoppingCarAdapter = new InvalShoppingCarAdapter(getActivity());
        invalShoppingCarAdapter.setOnItemClickListner(new InvalShoppingCarAdapter.OnInvalItemClickListner() {
            @Override
            public void onInvalClick(String commodityId) {
                gotoDrugDetails(commodityId);
            }
        });
        weitongguoRecyclerView.setNestedScrollingEnabled(false);
        weitongguoRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        weitongguoRecyclerView.setAdapter(invalShoppingCarAdapter);
        // Both state views are drawn once before any data, so the bar starts in non-edit mode
        // showing 已选0种 and ￥0.00.
        showEditState();
        showCheckState();
    }

    private void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode only changes which bottom row is visible, so checked items survive the
                // toggle.
                isEdit = !isEdit;
                showEditState();
            }
        });
        checkRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all flips the whole selection. If every valid item is checked, all become
                // unchecked. Otherwise, even if some are already checked, all become checked.
                shoppingCarAdapter.setAllChecked(!isAllChecked());
                showCheckState();
            }
        });
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects every invalid item's cart id regardless of check state. When the
                // invalid list is empty, nothing is sent.
                List<String> ids = new ArrayList<>();
                for (ShoppingBean.DataBean.InvalidShoppingTrolleyListBean item : invalidList) {
                    ids.add(item.getShoppingTrolleyId());
                }
                if (ids.size() > 0) {
                    delete(ids);
                }
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete and checkout both use the adapter's checked ids. An empty selection only
                // shows a toast and sends no request.
                List<String> ids = shoppingCarAdapter.getCheckedIds();
                if (ids.isEmpty()) {
                    AppUtils.toast("请选择商品");
                } else {
                    delete(ids);
                }
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> ids = shoppingCarAdapter.getCheckedIds();
                if (ids.isEmpty()) {
                    AppUtils.toast("请选择商品");
                } else {
                    settle(ids);
                }
            }
        });
    }

    private void initData() {
        new OkHttps().put("shoppingTrolley/list", new HashMap<>(), new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                // 回调可能晚于视图销毁
                if (swipeRefreshLayout == null) {
                    return;
                }
                // The spinner stops before parsing, so it is already off even if the reply has an
                // unexpected shape.
                swipeRefreshLayout.setRefreshing(false);
                ShoppingBean shoppingBean = new Gson().fromJson(result, ShoppingBean.class);
                // Both lists are taken as parsed and replace the previous ones outright.
                validList = shoppingBean.getData().getShoppingTrolleyList();
                invalidList = shoppingBean.getData().getInvalidShoppingTrolleyList();
                showView();
            }

            @Override
            public void failed(String msg) {
                // On failed and error the spinner stops, and the last shown lists stay on screen.
                stopRefresh();
            }

            @Override
            public void gologin() {

            }

            @Override
            public void error(String msg) {
                stopRefresh();
            }
        });
    }

    private void stopRefresh() {
        // This null check covers a reply that arrives after the view's bindings have been cleared.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /** 新加载的列表一律不勾选 */
    private void showView() {
        shoppingCarAdapter.setData(validList);
        // Checks are cleared after setData, so a reload never keeps a selection, even for items
        // that are still in the cart.
        shoppingCarAdapter.setAllChecked(false);
        invalShoppingCarAdapter.setData(invalidList);
        // The header counts valid entries, not units: three lines of two units each show (3).
        carNumber.setText("(" + validList.size() + ")");
        drugRecyclerView.setVisibility(validList.isEmpty() ? View.GONE : View.VISIBLE);
        // The bottom bar holding checkout and delete is hidden when there are no valid items.
        buttonLinear.setVisibility(validList.isEmpty() ? View.GONE : View.VISIBLE);
        allinvalRela.setVisibility(invalidList.isEmpty() ? View.GONE : View.VISIBLE);
        weitongguoRecyclerView.setVisibility(invalidList.isEmpty() ? View.GONE : View.VISIBLE);
        allInvalnumber.setText("失效商品" + invalidList.size() + "件");
        // The empty placeholder shows only when both lists are empty. A cart with only invalid
        // items still shows its invalid section.
        kongbaiImage.setVisibility(validList.isEmpty() && invalidList.isEmpty() ? View.VISIBLE : View.GONE);
        showCheckState();
    }

    private boolean isAllChecked() {
        // This is true only when there is at least one valid item and the checked count equals the
        // valid count. With 4 valid items and 4 checked ids it is true. With 0 valid items it is
        // false even though 0 equals 0.
        return !validList.isEmpty() && shoppingCarAdapter.getCheckedIds().size() == validList.size();
    }

    /** 已选种数与勾选商品合计（单价×数量） */
    private void showCheckState() {
        List<ShoppingBean.DataBean.InvalidShoppingTrolleyListBean> items = shoppingCarAdapter.getCheckedItems();
        BigDecimal sum = BigDecimal.ZERO;
        for (ShoppingBean.DataBean.InvalidShoppingTrolleyListBean item : items) {
            // BigDecimal built from the price string keeps cents exact. For checked items 12.50 ×
            // 2 and 3.10 × 1, the sum is 25.00 + 3.10 = 28.10. BigDecimal throws on a null or
            // non-numeric price.
            sum = sum.add(new BigDecimal(item.getPrice()).multiply(new BigDecimal(item.getCommodityNumber())));
        }
        // The count is of checked lines, not of units.
        checkNumber.setText("已选" + items.size() + "种");
        // The 0.00 pattern always prints two decimals, so a zero sum shows ￥0.00 and 28.1 shows
        // ￥28.10. Rounding follows DecimalFormat's default half-even mode.
        allPriceText.setText("￥" + new DecimalFormat("0.00").format(sum));
        checkImage.setImageResource(isAllChecked() ? R.mipmap.check : R.mipmap.uncheck);
    }

    private void showEditState() {
        updateButton.setText(isEdit ? "完成" : "编辑");
        // Edit mode swaps the checkout row for the delete row, so the two rows are never shown
        // together.
        priceLinear.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        deleteLinear.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    private void delete(List<String> ids) {
        // ApiModel.shoppingIds builds the request body from the cart ids, and settle uses it the
        // same way.
        new OkHttps().put("shoppingTrolley/delete", ApiModel.shoppingIds(ids), new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                // 本页也订阅了该事件，由此重新加载列表；角标等其他订阅者同时更新
                EventBus.getDefault().post(new UpdateShoppingCarEvent());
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

    /**
     * ids is final so the reply handler can join it into the comma-separated list passed on, for
     * example ids 11 and 12 become 11,12.
     */
    private void settle(final List<String> ids) {
        new OkHttps().put("shoppingTrolley/settle", ApiModel.shoppingIds(ids), new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                // Guards against a reply that arrives after the fragment is detached, when there
                // is no activity to start from.
                if (getActivity() == null) {
                    return;
                }
                // The raw settle reply goes to OrderFinishActivity unparsed, together with the
                // joined cart ids.
                startActivity(new Intent(getActivity(), OrderFinishActivity.class)
                        .putExtra(OrderFinishActivity.ALLDATA, result)
                        .putExtra(OrderFinishActivity.SHOPPINGTROLLEYIDLIST, TextUtils.join(",", ids)));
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

    private void gotoDrugDetails(String commodityId) {
        // Both lists open details with the drug's commodityId, not the cart entry id.
        startActivity(new Intent(getActivity(), DrugDetailsActivity.class).putExtra(DrugDetailsActivity.COMMODITYID, commodityId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters together with the view, matching the register in onViewCreated, so no reload
        // event reaches a fragment whose views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
