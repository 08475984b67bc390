/*
 * Checks OrderDetailsActivity and WuliuActivity against orders held by AppTest's server.
 * server.patchOrder rewrites an order's fields, and detail opens the screen and waits until the
 * status text loads. shown flattens TextViews into one "|"-joined string with "-" for hidden ones,
 * so a whole state is compared in one assert. newOrder, list and events come from OrderListTest;
 * events collects what is posted on EventBus so actions can be counted.
 */
package com.obdavex.business.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdavex.business.AppTest;
import com.obdavex.business.R;
import com.obdavex.business.activity.DrugDetailsActivity;
import com.obdavex.business.activity.OrderActivity;
import com.obdavex.business.activity.OrderDetailsActivity;
import com.obdavex.business.activity.ShoppingCarActivity;
import com.obdavex.business.activity.TuikuanDetailsActivity;
import com.obdavex.business.activity.WuliuActivity;
import com.obdavex.business.event.BuyEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.obdavex.business.order.OrderListTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order detail jobs: state rules, amounts, actions, voucher review, pay with the billing stand-in, logistics. */
public class OrderDetailsTest extends AppTest {
    /**
     * The seven views compared for each state: status, reason, refund text, the two buttons,
     * review label and the voucher link.
     */
    static final int[] STATE = {R.id.orderdetails_status, R.id.orderdetails_reson_text, R.id.orderdetails_tuikuan_text,
            R.id.orderdetails_button1, R.id.orderdetails_button2, R.id.orderdeteails_shenhe, R.id.orderdetails_order_payway_look};

    static OrderDetailsActivity detail(String id) {
        OrderDetailsActivity a = start(OrderDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailsActivity.class).putExtra(OrderDetailsActivity.ORDERID, id));
        // Loading is asynchronous, and an empty status means the order has not been shown yet.
        await(() -> !text(a.getWindow().getDecorView(), R.id.orderdetails_status).isEmpty());
        return a;
    }

    static String shown(Activity a, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            TextView v = a.findViewById(id);
            // isShown needs the view and all its ancestors visible; a shown empty text adds ""
            // while a hidden view adds "-", so "||" and "|-|" mean different things.
            b.append(v.isShown() ? v.getText() : "-").append('|');
        }
        return b.toString();
    }

    @Test
    public void eachStateShowsItsTextsAndButtons() {
        login(DEMO);
        String[][] cases = {
                {"orderStatus:3,isAllBack:'1'", "已付款||部分退货,退款详情|再次购买|-|-|-|"},
                {"orderStatus:4", "开单中|-|-|再次购买|-|-|-|"},
                {"orderStatus:5,isAllBack:'1'", "拣货中||部分退货,退款详情|再次购买|-|-|-|"},
                {"orderStatus:6", "待配送|-|-|再次购买|-|-|-|"},
                {"orderStatus:7,isAllBack:'1'", "已出库||部分退货,退款详情|再次购买|确认收货|-|-|"},
                {"orderStatus:8", "配送完成|-|-|再次购买|确认收货|-|-|"},
                {"orderStatus:9", "已完成|-|-|再次购买|查看电子发票|-|-|"},
                {"orderStatus:11,failMsg:'超时未支付'", "已取消|超时未支付|-|再次购买|-|-|-|"},
                {"orderStatus:12,failMsg:'库存不足'", "提交失败|库存不足|-|再次购买|-|-|-|"},
                {"orderStatus:3,isAllBack:'2'", "整单退货||退款详情|再次购买|-|-|-|"},
                {"orderStatus:9,invoiceInfoList:[]", "已完成|-|-|再次购买|-|-|-|"}};
        OrderDetailsActivity a = detail("1001");
        for (String[] c : cases) {
            // isAllBack is reset to '0' before each case, so a partial return left by an earlier
            // case doesn't carry into the next.
            server.patchOrder("1001", "{isAllBack:'0'," + c[0] + "}");
            // A successful BuyEvent makes the open screen reload the patched order.
            EventBus.getDefault().post(new BuyEvent(true));
            settle();
            // The case's fields are the failure message. For example, status 9 with an empty
            // invoiceInfoList hides the invoice button.
            assertEquals(c[0], c[1], shown(a, STATE));
        }
    }

    @Test
    public void unpaidOrdersOfferCancelPayOrTheVoucher() throws Exception {
        login(DEMO);
        OrderDetailsActivity a = detail(newOrder("1"));
        // Any new order has just under 30 minutes left, so the seconds are matched loosely.
        assertTrue(shown(a, STATE), shown(a, STATE).matches("待付款\\|剩余支付时间：29分\\d\\d秒\\|-\\|取消订单\\|去支付\\|-\\|-\\|"));
        String id = newOrder("2");
        a = detail(id);
        // a picture result or permission answer before any source was picked is passed over
        shadowOf(a).callOnActivityResult(101, Activity.RESULT_OK, null);
        a.onRequestPermissionsResult(101, new String[0], new int[0]);
        assertTrue(shown(a, STATE).endsWith("|取消订单|上传电汇凭证|-|-|"));
        // This order's pay way is an offline wire transfer, so button2 uploads a voucher instead
        // of paying.
        assertEquals("线下电汇", text(a.getWindow().getDecorView(), R.id.orderdetails_order_payway));
        Events e = events();
        a.findViewById(R.id.orderdetails_button2).performClick();
        // false answers as the album.
        capture(a, false);
        await(() -> "成功上传电汇凭证！".equals(toast()));
        settle();
        assertTrue(shown(a, STATE).endsWith("|取消订单|更新电汇凭证|审核中|查看凭证|"));
        // One event is posted after the upload.
        assertEquals(1, e.got.size());
        a.findViewById(R.id.orderdeteails_shenhe).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("电汇订单需要等待管理员进行审核"));
        a.findViewById(R.id.orderdetails_order_payway_look).performClick();
        // The voucher viewer pages through the single uploaded image.
        assertEquals(1, ((ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_viewpager)).getAdapter().getCount());
        a.findViewById(R.id.orderdetails_button2).performClick();
        capture(a, true);
        await(() -> "成功更新电汇凭证！".equals(toast()));
        // ottStatus '2' marks the voucher rejected; the <br/> in the reason is removed when it is
        // shown.
        server.patchOrder(id, "{ottStatus:'2',failMsg:'金额不符<br/>请重传'}");
        a = detail(id);
        assertTrue(shown(a, STATE).endsWith("|更新电汇凭证|已驳回|查看凭证|"));
        a.findViewById(R.id.orderdeteails_shenhe).performClick();
        assertEquals("驳回原因：金额不符请重传", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        server.patchOrder(id, "{failMsg:null}");
        // A null reason still opens the dialog, with only the label.
        detail(id).findViewById(R.id.orderdeteails_shenhe).performClick();
        assertEquals("驳回原因：", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        server.patchOrder(id, "{ottStatus:'1'}");
        a = detail(id);
        // With ottStatus '1' the review label is hidden but the voucher can still be viewed.
        assertTrue(shown(a, STATE).endsWith("|更新电汇凭证|-|查看凭证|"));
        proxy("{\"code\":300,\"msg\":\"上传失败\"}");
        a.findViewById(R.id.orderdetails_button2).performClick();
        capture(a, true);
        await(() -> "上传失败".equals(toast()));
        // On a failed upload the server's msg becomes the toast and the progress dialog is closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void amountsAddressRemarksAndPayWay() {
        login(DEMO);
        // The remark mixes <br/>, spaces and literal backslash sequences; the expected text shows
        // the tags and spaces stripped and the backslashes kept.
        server.patchOrder("1002", "{balancePay:'12.50',payPrice:'62.50',remark:'请尽快 <br/>发货\\\\t\\\\n  谢谢',additionalRemarks:'已<br/>备货'}");
        OrderDetailsActivity a = detail("1002");
        assertEquals("65.00|10.00|12.50|62.50|10.00|DD20240305142000456|2024-03-05 14:20:00|2024-03-05 14:25:30|在线支付-支付宝|"
                        + "请尽快发货\\t\\n谢谢|已备货|康民大药房|张明|13800000001|浙江省杭州市西湖区文三路100号|",
                shown(a, R.id.orderdetails_allprice, R.id.orderdetails_yunfei, R.id.orderdetails_dikouprice, R.id.orderdetails_price,
                        R.id.orderdetails_price_yunfei, R.id.orderdetails_order_number, R.id.orderdetails_order_time, R.id.orderdetails_time,
                        R.id.orderdetails_order_payway, R.id.orderdetails_order_beizhu, R.id.orderdetails_shangjia_text,
                        R.id.orderdetails_addrees_computername, R.id.orderdetails_addrees_linkman, R.id.orderdetails_addrees_phone,
                        R.id.orderdetails_addrees_location));
        server.patchOrder("1001", "{remark:null}");
        // Without discount or merchant text those rows are hidden, while a null remark leaves its
        // view shown but empty.
        assertEquals("-|-||", shown(detail("1001"), R.id.orderdetails_dikouprice, R.id.orderdetails_shangjia_text, R.id.orderdetails_order_beizhu));
    }

    @Test
    public void detailActions() {
        login(DEMO);
        Events e = events();
        OrderDetailsActivity a = detail(newOrder("1"));
        a.findViewById(R.id.orderdetails_button1).performClick();
        settle();
        // Cancelling an unpaid order moves it to cancelled with a user-cancel reason.
        assertTrue(shown(a, STATE).startsWith("已取消|用户取消|-|再次购买|-|"));
        a = detail("1002");
        a.findViewById(R.id.orderdetails_button2).performClick();
        settle();
        // Button2 on order 1002 confirms receipt and completes it.
        assertTrue(shown(a, STATE).startsWith("已完成|"));
        assertEquals(2, e.got.size());
        server.patchOrder("1001", "{isAllBack:'1'}");
        a = detail("1001");
        a.findViewById(R.id.orderdetails_button2).performClick();
        // Here button2 opens a pager dialog with a single page.
        assertEquals(1, ((ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_viewpager)).getAdapter().getCount());
        a.findViewById(R.id.orderdetails_button1).performClick();
        started(ShoppingCarActivity.class);
        // Buying again opens the cart and posts the third event.
        assertEquals(3, e.got.size());
        a.findViewById(R.id.orderdetails_order_number_copy).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DD20240301093015123", cm.getText().toString());
        // The first row of the recycler is the first package.
        View pkg = ((RecyclerView) a.findViewById(R.id.orderdetails_recycleview)).getLayoutManager().findViewByPosition(0);
        assertEquals("运单号：SF1234567890", text(pkg, R.id.inflate_baoguo_code));
        click(pkg, R.id.inflate_baoguo_head);
        assertEquals("1001", started(WuliuActivity.class).getStringExtra(OrderDetailsActivity.ORDERID));
        ((ViewGroup) pkg.findViewById(R.id.inflate_baoguo_goods)).getChildAt(1).performClick();
        assertEquals("103", started(DrugDetailsActivity.class).getStringExtra(DrugDetailsActivity.COMMODITYID));
        a.findViewById(R.id.orderdetails_tuikuan_linear).performClick();
        assertEquals("1001", started(TuikuanDetailsActivity.class).getStringExtra(OrderDetailsActivity.ORDERID));
        a.findViewById(R.id.titlebar_right_image).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("业务员：13900000009", d.getListView().getItemAtPosition(0));
        shadowOf(d).clickOnItem(0);
        // Choosing the salesperson item dials that number through a tel: URI.
        assertEquals("tel:13900000009", shadowOf(a).getNextStartedActivity().getDataString());
        ActivityController<OrderDetailsActivity> c = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra(OrderDetailsActivity.ORDERID, "1001")).setup();
        c.pause().stop().destroy();
        // A full lifecycle on a fresh screen shows it unregisters from EventBus when destroyed.
        assertFalse(EventBus.getDefault().isRegistered(c.get()));
    }

    @Test
    public void payingPostsBuyEventAndOnlyPaidReloads() {
        login(DEMO);
        String id = newOrder("1");
        // The order list stays open so the test can check that it refreshes after payment.
        OrderActivity o = start(OrderActivity.class);
        settle();
        OrderDetailsActivity a = detail(id);
        Events e = events();
        // The remark is changed only on the server, so the screen shows it only if it reloads.
        server.patchOrder(id, "{remark:'改'}");
        a.findViewById(R.id.orderdetails_button2).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> e.got.size() == 1);
        settle();
        // An unfinished payment posts a failed BuyEvent and shows a toast, but does not reload:
        // the remark is still empty and the status still unpaid.
        assertFalse(((BuyEvent) e.got.get(0)).isSuccese);
        assertEquals("支付未完成", toast());
        assertEquals("|待付款", text(a.getWindow().getDecorView(), R.id.orderdetails_order_beizhu) + "|" + text(a.getWindow().getDecorView(), R.id.orderdetails_status));
        // From here the server reports the order as paid, so the next payment succeeds.
        server.setPaid(true);
        a.findViewById(R.id.orderdetails_button2).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        await(() -> e.got.size() == 2);
        settle();
        assertTrue(((BuyEvent) e.got.get(1)).isSuccese);
        assertEquals("已付款|在线支付-支付宝|改|", shown(a, R.id.orderdetails_status, R.id.orderdetails_order_payway, R.id.orderdetails_order_beizhu));
        // OrderActivity reloaded too: the list at index 1 is hidden and the one at index 2 holds
        // one order.
        assertEquals(View.GONE, list(o, 1).getVisibility());
        assertEquals(1, list(o, 2).getAdapter().getItemCount());
    }

    @Test
    public void logisticsShowsATabPerPackage() {
        login(DEMO);
        // Two packages with two traces and one trace, which gives the counts 2 and 1 below.
        server.patchOrder("1001", "{packages:[{expressName:'顺丰速运',waybillCode:'SF1',traces:[{time:'t1',context:'已签收'},{time:'t0',context:'已发出'}]},"
                + "{expressName:'中通快递',waybillCode:'ZT2',traces:[{time:'t2',context:'运输中'}]}]}");
        WuliuActivity a = start(WuliuActivity.class, new Intent(RuntimeEnvironment.getApplication(), WuliuActivity.class).putExtra("orderid", "1001"));
        settle();
        TabLayout tabs = a.findViewById(R.id.wuliu_tab);
        assertEquals(2, tabs.getTabCount());
        // Tabs are numbered from 1 in package order.
        assertEquals("包裹2", tabs.getTabAt(1).getText().toString());
        StringBuilder b = new StringBuilder();
        // Assumes the fragment manager returns the fragments in tab order, so each package's name,
        // waybill and trace count join in sequence.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            View v = f.getView();
            b.append(text(v, R.id.wuliu_expressname)).append(text(v, R.id.wuliu_waybillcode))
                    .append(((ViewGroup) v.findViewById(R.id.wuliu_traces)).getChildCount());
        }
        assertEquals("顺丰速运SF12中通快递ZT21", b.toString());
    }
}
