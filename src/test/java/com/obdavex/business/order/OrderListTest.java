/*
 * Robolectric tests for the order list screen, with static helpers that OrderDetailsTest also
 * uses. The helpers talk to the shop API directly through OkHttps to seed data: newOrder puts
 * product "102" in the cart, settles the first cart row and creates an order with the given pay
 * type. orders opens OrderActivity on one tab through the int extra "orderindex". list then finds
 * that tab's RecyclerView by the fragment's "orderindex" argument. Each test logs in DEMO first,
 * then checks rows, started intents, dialogs, toasts and the EventBus traffic that Events
 * collects.
 */
package com.obdavex.business.order;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obdavex.business.AppTest;
import com.obdavex.business.MainActivity;
import com.obdavex.business.R;
import com.obdavex.business.activity.OrderActivity;
import com.obdavex.business.activity.OrderDetailsActivity;
import com.obdavex.business.activity.ShoppingCarActivity;
import com.obdavex.business.activity.WuliuActivity;
import com.obdavex.business.event.BuyEvent;
import com.obdavex.business.event.OrderUpdateEvent;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order list jobs: tabs, paging, refresh, row actions, voucher upload, countdown; helpers shared with OrderDetailsTest. */
public class OrderListTest extends AppTest {

    /**
     * Sends a PUT and waits for the answer, returning the "data" member of the JSON object reply
     * (Gson gives null when that member is absent). r is a one-slot array so the anonymous
     * callback can hand the body back. Only succeed is overridden, so the wait condition turns
     * true only after a success callback.
     */
    static JsonElement call(String uri, Map<String, String> p) {
        String[] r = {null};
        new OkHttps().put(uri, p, new Callback() {
            @Override
            public void succeed(String s) {
                r[0] = s;
            }
        });
        await(() -> r[0] != null);
        return new JsonParser().parse(r[0]).getAsJsonObject().get("data");
    }

    /**
     * Chains four calls, each feeding the next: add to cart, list the cart, settle the row to get
     * an orderCacheId, and create the order from that cache id. Returns the data of order/create
     * as a string.
     */
    static String newOrder(String payType) {
        call("shoppingTrolley/add", ApiModel.addShopping("102", "1"));
        // Takes element 0 of shoppingTrolleyList, so if the cart already holds other rows, the row
        // settled is whichever the server lists first.
        String row = call("shoppingTrolley/list", new HashMap<>()).getAsJsonObject().getAsJsonArray("shoppingTrolleyList")
                .get(0).getAsJsonObject().get("shoppingTrolleyId").getAsString();
        String cache = call("shoppingTrolley/settle", ApiModel.shoppingIds(Collections.singleton(row))).getAsJsonObject()
                .get("orderCacheId").getAsString();
        return call("order/create", ApiModel.commitOrder(payType, "0", "0", cache, "")).getAsString();
    }

    /**
     * Gives null when no fragment's argument matches. Every fragment must carry arguments, since
     * getArguments() is dereferenced without a check.
     */
    static RecyclerView list(OrderActivity a, int tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The argument is compared as a string, so tab 3 matches "3", although orders passes
            // the tab as an int extra.
            if (f.getArguments().getString("orderindex").equals("" + tab)) {
                return f.getView().findViewById(R.id.order_recycleview);
            }
        }
        return null;
    }

    static View row(OrderActivity a, int tab, int pos) {
        return row(list(a, tab), pos);
    }

    static OrderActivity orders(int tab) {
        OrderActivity a = start(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("orderindex", tab));
        settle();
        return a;
    }

    /**
     * Records OrderUpdateEvent and BuyEvent posts in arrival order, so a test can count what was
     * posted after it registered.
     */
    public static class Events {
        List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(OrderUpdateEvent e) {
            got.add(e);
        }

        @Subscribe
        public void on(BuyEvent e) {
            got.add(e);
        }
    }

    /**
     * Registers before returning, so only events posted after this call reach got.
     */
    static Events events() {
        Events e = new Events();
        EventBus.getDefault().register(e);
        return e;
    }

    @Test
    public void accountButtonsOpenTheOrderTabs() {
        login(DEMO);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.radiobutton_mine).performClick();
        settle();
        // Button index i must open page i of the ViewPager: all orders → 0, mine_order1 → 1, up to
        // mine_order5 → 5.
        int[] ids = {R.id.mine_allorder, R.id.mine_order1, R.id.mine_order2, R.id.mine_order3, R.id.mine_order4, R.id.mine_order5};
        for (int i = 0; i < 6; i++) {
            click(main.getWindow().getDecorView(), ids[i]);
            // Takes the intent the click started and launches it, so the tab comes from whatever
            // extra the account page set.
            OrderActivity a = start(OrderActivity.class, started(OrderActivity.class));
            assertEquals(i, ((ViewPager) a.findViewById(R.id.order_viewpager)).getCurrentItem());
        }
    }

    @Test
    public void listsPageAndRefresh() throws Exception {
        login(DEMO);
        // The 19 new orders and the demo account's existing ones make 21 orders in all, one more
        // than the first page of 20.
        for (int i = 0; i < 19; i++) {
            newOrder("1");
        }
        OrderActivity a = orders(0);
        RecyclerView rv = list(a, 0);
        assertEquals(20, rv.getAdapter().getItemCount());
        // Reaching row 19, the last of the first page, and settling lets the next page load. Row
        // 20 then exists, and the count becomes 21.
        row(a, 0, 19);
        settle();
        row(a, 0, 20);
        settle();
        assertEquals(21, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rv.getVisibility());
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) rv.getParent();
        // SwipeRefreshLayout keeps its listener in the private field mListener. The test reads it
        // to fire onRefresh directly, because setRefreshing(true) alone does not call the
        // listener.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        settle();
        // A refresh reloads only the first page, so the count drops from 21 back to 20.
        assertEquals(20, rv.getAdapter().getItemCount());
        // Tab 3 has no orders, so its empty view, found through the list's grandparent, must show.
        assertEquals(View.VISIBLE, ((View) list(a, 3).getParent().getParent()).findViewById(R.id.shoppingcar_kongbai).getVisibility());
        // With an error reply (code 300) handed to proxy, the refresh must still end. await waits
        // until the spinner set just below is turned off again.
        proxy("{\"code\":300,\"msg\":\"稍后再试\"}");
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        await(() -> !swipe.isRefreshing());
    }

    @Test
    public void rowActions() {
        login(DEMO);
        OrderActivity a = orders(0);
        View r = row(a, 0, 0);
        assertEquals("已出库|确认收货", text(r, R.id.inflate_order_status) + "|" + text(r, R.id.inflate_order_button2));
        View right = r.findViewById(R.id.inflate_order_button2);
        // The row's right-hand button must end at its parent's full width, keeping the buttons
        // flush right.
        assertEquals("buttons at the row's right end", ((View) right.getParent()).getWidth(), right.getRight());
        click(r, R.id.inflate_order_button1);
        assertEquals("1002", started(WuliuActivity.class).getStringExtra("orderid"));
        r.performClick();
        assertEquals("1002", started(OrderDetailsActivity.class).getStringExtra("orderid"));
        // Row 1 hides its first button. Its second button opens ShoppingCarActivity and leaves 2
        // rows in the cart.
        assertEquals(View.GONE, row(a, 0, 1).findViewById(R.id.inflate_order_button1).getVisibility());
        click(row(a, 0, 1), R.id.inflate_order_button2);
        started(ShoppingCarActivity.class);
        assertEquals(2, call("shoppingTrolley/list", new HashMap<>()).getAsJsonObject().getAsJsonArray("shoppingTrolleyList").size());
        // After row 0's second button, tab 5 must hold 2 orders and tab 4's list must be hidden.
        click(row(a, 0, 0), R.id.inflate_order_button2);
        settle();
        assertEquals(2, list(a, 5).getAdapter().getItemCount());
        assertEquals(View.GONE, list(a, 4).getVisibility());
    }

    @Test
    public void unpaidRowsPayOrUploadTheVoucher() throws Exception {
        login(DEMO);
        newOrder("1");
        newOrder("2");
        OrderActivity a = orders(1);
        // Row 1's second button opens a pay-method list whose first item is checked, and the
        // dialog is dismissed before going on.
        click(row(a, 1, 1), R.id.inflate_order_button2);
        assertEquals("微信支付", ShadowAlertDialog.getLatestAlertDialog().getListView().getItemAtPosition(0));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        Button b = row(a, 1, 0).findViewById(R.id.inflate_order_button2);
        assertEquals("上传电汇凭证", b.getText().toString());
        b.performClick();
        // After the capture, the test waits for the success toast. The upload dialog must then be
        // closed.
        capture(a, true);
        await(() -> "成功上传电汇凭证！".equals(toast()));
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The button is looked up again because the list is rebuilt after the upload, and the old
        // Button reference may belong to a replaced row. Its text must now offer an update instead
        // of an upload.
        b = row(a, 1, 0).findViewById(R.id.inflate_order_button2);
        assertEquals("更新电汇凭证", b.getText().toString());
        b.performClick();
        capture(a, false);
        await(() -> "成功更新电汇凭证！".equals(toast()));
    }

    @Test
    public void countdownEndReloadsAndLeavingCancelsTimers() {
        login(DEMO);
        newOrder("1");
        // Built through an ActivityController so the test can later drive pause, stop and destroy
        // itself.
        ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("orderindex", 1)).setup();
        settle();
        // A fresh order shows 29 whole minutes left, and 60 idle seconds later it shows 28.
        assertTrue(text(row(c.get(), 1, 0), R.id.inflate_order_countdown).startsWith("剩余支付时间：29分"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(text(row(c.get(), 1, 0), R.id.inflate_order_countdown).startsWith("剩余支付时间：28分"));
        RecyclerView.Adapter old = list(c.get(), 1).getAdapter();
        // Idling past the payment window must reload the list, which shows as a new adapter
        // instance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        settle();
        assertNotSame(old, list(c.get(), 1).getAdapter());
        // Posted before events() registers e, so this post is never counted in e.got.
        EventBus.getDefault().post(new OrderUpdateEvent());
        Events e = events();
        c.pause().stop().destroy();
        // After destroy, 31 idle minutes must post no OrderUpdateEvent or BuyEvent, so any timers
        // left running must not post once the screen is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        settle();
        assertEquals(0, e.got.size());
    }
}
