/*
 * Shows a paged list of orders and reacts to taps on its items. Each page is loaded from the
 * "order/list" endpoint with the "orderindex" fragment argument and the page number held in page.
 * Pull-to-refresh and EventBus events reset page to 1, the adapter's load-more callback raises it,
 * and a failed load lowers it again. Each response either builds a new adapter, appends to the
 * current one or toggles the empty view. Item actions open OrderDetailsActivity or WuliuActivity,
 * call "order/again" or "order/confirm", show a pay dialog, or pass load and update clicks to an
 * outside OnLoadImageListener; three of them post OrderUpdateEvent, which sends every registered
 * OrderFragment back to page 1.
 */
package com.obdavex.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.activity.OrderDetailsActivity;
import com.obdavex.business.activity.ShoppingCarActivity;
import com.obdavex.business.activity.WuliuActivity;
import com.obdavex.business.adapter.OrderAdapter;
import com.obdavex.business.base.BaseAdapter;
import com.obdavex.business.base.BaseFragment;
import com.obdavex.business.bean.OrderListBean;
import com.obdavex.business.event.BuyEvent;
import com.obdavex.business.event.OrderUpdateEvent;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.CaptureUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单碎片类
 */

public class OrderFragment extends BaseFragment implements OrderAdapter.OnOrderListItemClickListner, BaseAdapter.OnLoadMoreListener {
    @BindView(R.id.order_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.shoppingcar_kongbai)
    LinearLayout kongbaiImage;
    /**
     * Null until the first non-empty response arrives, which is why onDestroyView checks it before
     * use; every page-1 load replaces it.
     */
    private OrderAdapter orderAdapter;
    /**
     * The next page to request, 1-based. It is shared by refresh, load-more, failure rollback and
     * the stale-response check in initQuanView, and it never drops below 1.
     */
    private int page = 1;
    /**
     * Must be set before any load or update click on an item, since loadImage calls it without a
     * null check.
     */
    private OnLoadImageListener onLoadImageListener;


    public void setOnLoadImageListener(OnLoadImageListener onLoadImageListener) {
        this.onLoadImageListener = onLoadImageListener;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to
        // container itself.
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // All four colours are the same theme colour, so the refresh spinner shows a single
        // colour.
        swipeRefreshLayout.setColorSchemeResources(R.color.themecolor, R.color.themecolor, R.color.themecolor, R.color.themecolor);
        init();
    }

    /**
     * Any order update, whether posted by this fragment or elsewhere, discards the loaded pages
     * and reloads from page 1.
     */
    @Subscribe
    public void updateOrderState(OrderUpdateEvent event) {
        page = 1;
        initQuanView();
    }

    @Subscribe
    public void updateInfo(BuyEvent event) {
        // Only a successful purchase triggers a reload; a BuyEvent without success leaves the list
        // as it is.
        if (event.isSuccese) {
            page = 1;
            initQuanView();
        }
    }

    private void init() {
        initQuanView();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before the request also makes any load-more response still in
                // flight stale, so that response is dropped when it arrives.
                page = 1;
                OrderFragment.this.initQuanView();
            }
        });
    }

    private void initQuanView() {
        // getArguments() is dereferenced without a check, so the fragment must be created with
        // arguments. page goes in as a decimal string (page 3 becomes "3"), and the third argument
        // is always empty here.
        Map<String, String> pramsMap = ApiModel.getOrderDetailsList(getArguments().getString("orderindex"), "" + page, "");
        // Captures the page this request is for, so the callback can compare it with page when the
        // response comes back.
        final int requestPage = page;
        final OkHttps okHttps = new OkHttps();
        okHttps.put("order/list", pramsMap, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                // The response may arrive after the view is unbound, which leaves the bound views null,
                // or after a refresh has asked for another page; either way it is dropped.
                if (swipeRefreshLayout == null || requestPage != page) {
                    return;
                }
                // The spinner stops only for a response that is kept; a dropped stale response
                // leaves that to the newer request.
                swipeRefreshLayout.setRefreshing(false);
                OrderListBean orderListBean = new Gson().fromJson(data, OrderListBean.class);
                // A null data object, null rows and an empty row list are all treated as an empty
                // page.
                if (orderListBean.getData() == null ||
                        orderListBean.getData().getRows() == null ||
                        orderListBean.getData().getRows().size() <= 0) {
                    // An empty later page means the list is exhausted: the rows already shown stay
                    // and load-more is switched off. An empty first page hides the list and shows
                    // the empty view instead.
                    if (page > 1) {
                        kongbaiImage.setVisibility(View.GONE);
                        orderAdapter.hasMore(false);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        kongbaiImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    kongbaiImage.setVisibility(View.GONE);
                    // A first page, or any response while no adapter exists yet, builds a fresh
                    // adapter; otherwise the rows are added after the existing ones. For example,
                    // with 20 rows shown, a page 2 of 8 rows leaves 28 items.
                    if (orderAdapter == null || page <= 1) {
                        showOrderListView(orderListBean.getData().getRows());
                    } else {
                        orderAdapter.appendData(orderListBean.getData().getRows());
                        orderAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void gologin() {

            }

            @Override
            public void failed(String data) {
                loadFailed();
            }

            @Override
            public void error(String error) {
                loadFailed();
            }
        });
    }

    /**
     * A failed load stops the spinner and takes back the page that onLoadMore raised.
     */
    private void loadFailed() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // For example, if a load-more from page 2 to 3 fails, page is set back to 2, so the next
        // load-more asks for page 3 again.
        if (page > 1) {
            page = page - 1;
        }
    }

    /**
     * Replaces any previous adapter and layout manager, so earlier pages are dropped. Load-more
     * starts enabled only when this first page holds 20 or more rows (20 enables it, 19 does not);
     * after that, only an empty later page switches it off.
     */
    private void showOrderListView(List<OrderListBean.DataBean.RowsBean> rows) {
        orderAdapter = new OrderAdapter(getActivity());
        orderAdapter.hasMore(rows.size() >= 20);
        orderAdapter.setData(rows);
        orderAdapter.setOnLoadMoreListener(this);
        orderAdapter.setOnItemClickListner(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(orderAdapter);
    }

    @Override
    public void onLoadMore() {
        // Increments before requesting, for example from 1 to 2; if the request fails, loadFailed
        // puts the number back.
        page = page + 1;
        initQuanView();
    }

    /**
     * 订单列表点击事件
     */
    @Override
    public void onOrderListClick(OrderListBean.DataBean.RowsBean rowsBean) {
        startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("orderid", rowsBean.getOrderId()));
    }

    @Override
    public void onOrderListGoumaiClick(OrderListBean.DataBean.RowsBean rowsBean) {
        buyAgin(rowsBean);
    }

    /**
     * On success, posts OrderUpdateEvent, which also reloads this list from page 1, and then opens
     * ShoppingCarActivity. Login, failure and error responses change nothing here.
     */
    private void buyAgin(OrderListBean.DataBean.RowsBean rowsBean) {
        Map<String, String> prams = ApiModel.aginBuyOrder(rowsBean.getOrderId());
        OkHttps okHttps = new OkHttps();
        okHttps.put("order/again", prams, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                EventBus.getDefault().post(new OrderUpdateEvent());
                startActivity(new Intent(getActivity(), ShoppingCarActivity.class));
            }

            @Override
            public void gologin() {

            }

            @Override
            public void failed(String data) {

            }

            @Override
            public void error(String error) {

            }
        });
    }

    @Override
    public void onOrderListPay(OrderListBean.DataBean.RowsBean rowsBean) {
        CaptureUtils captureUtils = new CaptureUtils();
        captureUtils.showPayDialog(getActivity(), rowsBean.getOrderId(), new CaptureUtils.OnPayListener() {
            @Override
            public void onPay(int type) {
            }

        });
    }

    @Override
    public void onOrderListOkClick(OrderListBean.DataBean.RowsBean rowsBean) {
        confirm(rowsBean.getOrderId());
    }

    /**
     * Builds its parameters with the same ApiModel.aginBuyOrder call used for buying again, so
     * both endpoints get the order id in the same form. On success, OrderUpdateEvent reloads the
     * list from page 1.
     */
    private void confirm(String orderId) {
        Map<String, String> prams = ApiModel.aginBuyOrder(orderId);
        OkHttps okHttps = new OkHttps();
        okHttps.put("order/confirm", prams, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                EventBus.getDefault().post(new OrderUpdateEvent());
            }

            @Override
            public void gologin() {

            }

            @Override
            public void failed(String data) {

            }

            @Override
            public void error(String error) {

            }
        });
    }

    @Override
    public void onOrderListLoadClick(OrderListBean.DataBean.RowsBean rowsBean) {
        loadImage(rowsBean, true);
    }


    @Override
    public void onOrderListUpdateClick(OrderListBean.DataBean.RowsBean rowsBean) {
        loadImage(rowsBean, false);
    }

    /**
     * isLoad is true for a load click and false for an update click; the fragment does no work of
     * its own here and hands both cases to the listener.
     */
    private void loadImage(OrderListBean.DataBean.RowsBean rowsBean, boolean isLoad) {
        onLoadImageListener.onLoadImageClick(rowsBean, isLoad);
    }

    @Override
    public void onOrderListWuliuClick(OrderListBean.DataBean.RowsBean rowsBean) {
        startActivity(new Intent(getActivity(), WuliuActivity.class).putExtra("orderid", rowsBean.getOrderId()));
    }

    @Override
    public void onOrderListAginClick(OrderListBean.DataBean.RowsBean rowsBean) {
        // Only posts OrderUpdateEvent, so the effect is a reload from page 1 in this and every
        // other registered subscriber.
        EventBus.getDefault().post(new OrderUpdateEvent());
    }

    /**
     * Cancels the current adapter's timers and ends the EventBus registration made in
     * onViewCreated, so no event reaches the fragment after its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (orderAdapter != null) {
            orderAdapter.cancelAllTimers();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Implemented by whoever hosts this fragment and installed through setOnLoadImageListener; it
     * receives the order row and the load/update flag.
     */
    public interface OnLoadImageListener {
        void onLoadImageClick(OrderListBean.DataBean.RowsBean rowsBean, boolean isLoad);
    }
}
