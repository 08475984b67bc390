/*
 * Exercises the order confirmation screen, reached through CartTest.confirm from a real cart or
 * through `built`, which hands the activity a hand-written settlement JSON with set prices, pay
 * types and goods. Tests read labels, then click pay rows, the balance deduction box and the
 * invoice row, and follow how the payable amount changes. Child screen results are fed back by
 * hand: the recorded request intent is started as its own activity, and its result code and intent
 * are passed to receiveResult on the confirmation activity. Submitting ends either in the
 * order-placed screen or in an expired-order toast.
 */
package com.obdavex.business.cart;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdavex.business.AppTest;
import com.obdavex.business.MainActivity;
import com.obdavex.business.R;
import com.obdavex.business.activity.CommitOrderActivity;
import com.obdavex.business.activity.FapiaoActivity;
import com.obdavex.business.activity.OrderDetailsActivity;
import com.obdavex.business.activity.OrderFinishActivity;
import com.obdavex.business.activity.ShoppingCarActivity;
import com.obdavex.business.widget.radiobutton.BadgeRadioButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.obdavex.business.cart.CartTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Order confirmation and submitting. */
public class OrderFinishTest extends AppTest {

    /**
     * Returns the resource id Robolectric recorded for the ImageView's current drawable, so check
     * states are compared against R.mipmap ids. `bg` does the same for any view's background.
     */
    static int img(View v, int id) {
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static int bg(View v, int id) {
        return shadowOf(v.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void confirmationShowsSettlementAndChoices() {
        OrderFinishActivity a = confirm("101", "103");
        View v = a.getWindow().getDecorView();
        assertEquals("康民大药房", text(v, R.id.orderfinish_computername));
        assertEquals("张明", text(v, R.id.orderfinish_name));
        assertEquals("13800000001", text(v, R.id.orderfinish_phone));
        assertEquals("浙江省杭州市西湖区文三路100号", text(v, R.id.orderfinish_location));
        // Two goods kinds, 101 and 103, and 20 pieces, ten of each. The total matches the cart's
        // 223.00.
        assertEquals("2种商品", text(v, R.id.orderfinish_number1));
        assertEquals("共20件", text(v, R.id.orderfinish_number2));
        assertEquals("￥223.00", text(v, R.id.orderfinish_totalprice));
        assertEquals("￥223.00", text(v, R.id.orderfinish_heji));
        assertEquals("223.00", text(v, R.id.orderfinish_commitprice));
        assertEquals("200.00", text(v, R.id.orderfinish_yue));
        // For this account's order the freight tip is hidden, and with two goods the third
        // thumbnail is hidden too.
        assertFalse(shown(v, R.id.orderfinish_yunfei_tip));
        assertFalse(shown(v, R.id.orderfinish_drug3));
        assertEquals("电子普通发票", text(v, R.id.orderfinish_choice));
        // The goods strip opens a dialog with one container child per goods kind.
        click(v, R.id.orderfinish_drug_linear);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        View dv = d.getWindow().getDecorView();
        assertEquals("2种商品,共20件", text(dv, R.id.dialog_goods_title));
        assertEquals(2, ((LinearLayout) dv.findViewById(R.id.dialog_goods_container)).getChildCount());
        d.dismiss();
        // The first pay row starts checked, and with it the balance deduction row is offered.
        assertEquals(R.mipmap.check, img(CartTest.row(v, R.id.orderfinish_payrecycleview, 0), R.id.inflate_pay_check));
        assertTrue(shown(v, R.id.orderfinish_check_dikou_linear));
        // Turning on the deduction takes the account balance of 200.00 off 223.00, giving 23.00.
        // The payable label has no currency sign, while the totals above carry one.
        click(v, R.id.orderfinish_check_dikou);
        assertEquals("23.00", text(v, R.id.orderfinish_commitprice));
        assertEquals("已使用并抵扣200.00元", text(v, R.id.orderfinish_check_dikou_text));
        // Picking the second pay row moves the check there, hides the deduction row, turns the
        // deduction off and restores 223.00.
        CartTest.row(v, R.id.orderfinish_payrecycleview, 1).performClick();
        assertEquals(R.mipmap.check, img(CartTest.row(v, R.id.orderfinish_payrecycleview, 1), R.id.inflate_pay_check));
        assertFalse(shown(v, R.id.orderfinish_check_dikou_linear));
        assertEquals("223.00", text(v, R.id.orderfinish_commitprice));
        assertEquals(R.mipmap.uncheck, bg(v, R.id.orderfinish_check_dikou));
        // A click on the hidden deduction box is still handled. Under this pay type it only shows
        // a refusal toast and leaves the amount as is.
        click(v, R.id.orderfinish_check_dikou);
        assertEquals("支付方式为线下电汇，不可选中余额抵扣！", toast());
        assertEquals("223.00", text(v, R.id.orderfinish_commitprice));
        ((EditText) v.findViewById(R.id.orderfinish_edittext)).setText("尽快发货");
        // Typing a four-character remark makes this counter read 4.
        assertEquals("4", text(v, R.id.orderfinish_shengyu1));
        click(v, R.id.orderfinish_fapiao);
        // The invoice row asks for a result. Its recorded intent is run as FapiaoActivity, whose
        // three rows appear asynchronously. Tapping the third row sets result code 294, which is
        // handed back to change the invoice label.
        Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
        FapiaoActivity f = start(FapiaoActivity.class, i);
        LinearLayout rows = f.findViewById(R.id.fapiao_linear);
        await(() -> rows.getChildCount() == 3);
        rows.getChildAt(2).performClick();
        assertEquals(294, shadowOf(f).getResultCode());
        shadowOf(a).receiveResult(i, 294, shadowOf(f).getResultIntent());
        assertEquals("专用发票", text(v, R.id.orderfinish_choice));
    }

    @Test
    public void submitCreatesOrderAndClosesConfirmation() {
        // The main activity is started first so its badge can be watched while the order is
        // placed; one good gives a badge of 1.
        login(DEMO);
        MainActivity main = start(MainActivity.class);
        BadgeRadioButton badge = main.findViewById(R.id.radiobutton_business);
        OrderFinishActivity a = confirm("101");
        await(() -> badge.getBadgeNumber() == 1);
        click(a.getWindow().getDecorView(), R.id.orderfinish_commit);
        Intent i = started(CommitOrderActivity.class);
        // By the time the order screen is requested, the latest dialog is closed. The ordered good
        // leaves the cart, taking the badge to 0.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        await(() -> badge.getBadgeNumber() == 0);
        // The order id travels as the plain "orderid" extra and later reaches the order details
        // screen unchanged.
        String id = i.getStringExtra("orderid");
        assertNotNull(id);
        CommitOrderActivity c = start(CommitOrderActivity.class, i);
        // CommitOrderActivity sets result 291 as it starts; fed back to the confirmation screen,
        // that result finishes it.
        assertEquals(291, shadowOf(c).getResultCode());
        shadowOf(a).receiveResult(i, 291, null);
        assertTrue(a.isFinishing());
        click(c.getWindow().getDecorView(), R.id.commitorder_look);
        assertEquals(id, started(OrderDetailsActivity.class).getStringExtra(OrderDetailsActivity.ORDERID));
        // A fresh cart screen shows the empty view, so the submitted good is gone from the cart.
        View v = start(ShoppingCarActivity.class).getWindow().getDecorView();
        await(() -> shown(v, R.id.shoppingcar_kongbai));
    }

    /**
     * Starts confirmation on a hand-written settlement instead of a cart. It has `goods` entries
     * of one piece each, joined by commas with none before the first (goods = 2 gives two objects
     * and one comma). It also has two pay types with type 2 first, freight 10.00, total 120.5,
     * maxBalance 20 and no invoice data. No login happens here.
     */
    static OrderFinishActivity built(int goods) {
        String l = "";
        for (int i = 0; i < goods; i++) {
            l += (i > 0 ? "," : "") + "{\"drugName\":\"药\",\"commodityNumber\":\"1\"}";
        }
        String json = "{\"data\":{\"orderCacheId\":\"9\",\"payTypeList\":[{\"type\":\"2\",\"nameStr\":\"线下电汇\"},"
                + "{\"type\":\"1\",\"nameStr\":\"在线支付\"}],\"carriagePrice\":\"10.00\",\"totalPrice\":\"120.5\",\"maxBalance\":\"20\",\"list\":[" + l + "]}}";
        return start(OrderFinishActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderFinishActivity.class)
                .putExtra(OrderFinishActivity.ALLDATA, json));
    }

    @Test
    public void thumbnailsFollowGoodsCount() {
        // For one to four goods the thumbnails fill in order: the second appears from 2 goods, the
        // third from 3 and the point marker from 4. The freight tip shows for every count with
        // this settlement.
        for (int n = 1; n <= 4; n++) {
            View v = built(n).getWindow().getDecorView();
            assertTrue(shown(v, R.id.orderfinish_drug1));
            assertEquals(n >= 2, shown(v, R.id.orderfinish_drug2));
            assertEquals(n >= 3, shown(v, R.id.orderfinish_drug3));
            assertEquals(n >= 4, shown(v, R.id.orderfinish_point));
            assertTrue(shown(v, R.id.orderfinish_yunfei_tip));
        }
    }

    @Test
    public void deductionInvoiceAndFailedSubmit() {
        login(DEMO);
        OrderFinishActivity a = built(1);
        View v = a.getWindow().getDecorView();
        // The first pay type here is type 2, and under it the deduction row is hidden from the
        // start.
        assertFalse(shown(v, R.id.orderfinish_check_dikou_linear));
        // Submitting without an invoice stops at a toast before any dialog is created, so the
        // latest dialog is still null.
        click(v, R.id.orderfinish_commit);
        assertEquals("请选择发票", toast());
        assertNull(ShadowDialog.getLatestDialog());
        // Switching to the type 1 row offers the deduction, and the maxBalance of 20 is taken off:
        // 120.5 - 20 = 100.50. The result shows two decimals, while the undeducted amount keeps
        // the raw 120.5 text.
        CartTest.row(v, R.id.orderfinish_payrecycleview, 1).performClick();
        assertTrue(shown(v, R.id.orderfinish_check_dikou_linear));
        click(v, R.id.orderfinish_check_dikou);
        assertEquals("100.50", text(v, R.id.orderfinish_commitprice));
        // Tapping the already checked pay row again still clears the deduction and its box. After
        // that the box toggles the amount between 100.50 and 120.5 on each click.
        CartTest.row(v, R.id.orderfinish_payrecycleview, 1).performClick();
        assertEquals("120.5", text(v, R.id.orderfinish_commitprice));
        assertEquals(R.mipmap.uncheck, bg(v, R.id.orderfinish_check_dikou));
        click(v, R.id.orderfinish_check_dikou);
        assertEquals("100.50", text(v, R.id.orderfinish_commitprice));
        click(v, R.id.orderfinish_check_dikou);
        assertEquals("120.5", text(v, R.id.orderfinish_commitprice));
        click(v, R.id.orderfinish_fapiao);
        // The invoice result is built by hand instead of being run through FapiaoActivity; these
        // extras select the no-invoice label.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 294, new Intent().putExtra("fileid", "0").putExtra("fileindex", "3"));
        assertEquals("不需要发票", text(v, R.id.orderfinish_choice));
        // With an invoice set, submitting shows a dialog that closes when the reply arrives. The
        // expired-order toast comes with no next screen started.
        click(v, R.id.orderfinish_commit);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("订单已失效，请重新结算", toast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void noPayTypesStillOpenAndSubmit() {
        login(DEMO);
        for (String pays : new String[]{"\"payTypeList\":[],", ""}) {
            // Runs once with an empty pay type list and once with the key left out. The toast is
            // reset each time so the second wait cannot pass on the first run's toast. Both times
            // the screen opens and the submit, which carries a ready invoice, gets the
            // expired-order answer.
            ShadowToast.reset();
            OrderFinishActivity a = start(OrderFinishActivity.class, new Intent().putExtra(OrderFinishActivity.ALLDATA, "{\"data\":{" + pays
                    + "\"orderCacheId\":\"9\",\"invoiceType\":\"1\",\"invoice1\":{\"ciId\":\"5\"},\"carriagePrice\":\"0\",\"totalPrice\":\"1\"}}"));
            click(a.getWindow().getDecorView(), R.id.orderfinish_commit);
            await(() -> "订单已失效，请重新结算".equals(toast()));
        }
    }
}
