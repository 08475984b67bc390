/*
 * Drives the shopping cart through the app's own screens. Goods get into the cart by tapping the
 * add button on the detail screen. The cart is then read both as the third main tab and as its
 * standalone screen. Settling is checked through the intent the cart fires. The static helpers
 * here are also used by OrderFinishTest, so their waiting behaviour must stay as it is. The
 * quantities and prices asserted follow from the package sizes and prices the DEMO account sees
 * after login.
 */
package com.obdavex.business.cart;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.obdavex.business.AppTest;
import com.obdavex.business.MainActivity;
import com.obdavex.business.R;
import com.obdavex.business.activity.DrugDetailsActivity;
import com.obdavex.business.activity.OrderFinishActivity;
import com.obdavex.business.activity.ShoppingCarActivity;
import com.obdavex.business.widget.radiobutton.BadgeRadioButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static android.view.View.MeasureSpec.*;
import static org.junit.Assert.*;

/** Cart jobs: filling it from the detail screen, checking, deleting, settling. */
public class CartTest extends AppTest {

    /**
     * Adds one package of the good through the UI. The add button is awaited until it has a click
     * listener, because a click before then would do nothing and the next wait would fail. The
     * stepper becoming visible is taken as proof that the add went through. The amount added is
     * the package size: 10 for 101 and 5 for 102, as the rows below show.
     */
    static void add(String id) {
        DrugDetailsActivity d = start(DrugDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), DrugDetailsActivity.class).putExtra(DrugDetailsActivity.COMMODITYID, id));
        await(() -> d.findViewById(R.id.drugdetails_entershopping).hasOnClickListeners());
        click(d.getWindow().getDecorView(), R.id.drugdetails_entershopping);
        await(() -> d.findViewById(R.id.drugdetails_update).getVisibility() == View.VISIBLE);
    }

    /**
     * Casts the view found by `list` and delegates to the inherited two-argument row, so `list`
     * must name a RecyclerView.
     */
    static View row(View a, int list, int i) {
        return row((RecyclerView) a.findViewById(list), i);
    }

    /**
     * Awaits the valid-goods count in the cart header, written in parentheses: n = 2 gives "(2)".
     * Goods moved to the invalid list are not counted.
     */
    static void count(View v, int n) {
        await(() -> text(v, R.id.shoppingcar_shoppingcat_number).equals("(" + n + ")"));
    }

    static boolean shown(View a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void cartListsChecksDeletesAndBadgeFollows() {
        login(DEMO);
        MainActivity main = start(MainActivity.class);
        View m = main.getWindow().getDecorView();
        BadgeRadioButton badge = m.findViewById(R.id.radiobutton_business);
        add("101");
        add("102");
        add("103");
        // The main-tab badge counts goods kinds in the cart, so three adds give 3.
        await(() -> badge.getBadgeNumber() == 3);
        // Taking 103 off the shelf after the adds puts it in the invalid list when the cart tab
        // loads, so the valid count below is 2, not 3.
        server.takeOffShelf("103");
        ((RadioGroup) m.findViewById(R.id.radioGroupMainTab)).getChildAt(2).performClick();
        count(m, 2);
        // Rows keep the add order and show package quantities: 101 with 10 and 102 with 5.
        assertEquals("x10", text(row(m, R.id.shoppingcar_druglist, 0), R.id.inflate_shoppingcar_number));
        assertEquals("x5", text(row(m, R.id.shoppingcar_druglist, 1), R.id.inflate_shoppingcar_number));
        assertEquals("已下架", text(row(m, R.id.shoppingcar_weitongguo, 0), R.id.btn_type));
        assertEquals("失效商品1件", text(m, R.id.shoppingcar_allinval_number));
        // The back arrow stays hidden when the cart is a tab; on the standalone screen in the next
        // test it finishes the activity.
        assertFalse(shown(m, R.id.shoppingcar_back));
        // Checking only 102 prices it alone: 5 pieces at the 18.00 the goods list shows give
        // 90.00.
        click(row(m, R.id.shoppingcar_druglist, 1), R.id.inflate_shoppingcar_check);
        assertEquals("已选1种", text(m, R.id.shoppingcar_number));
        assertEquals("￥90.00", text(m, R.id.shoppingcar_allprice));
        // Check-all adds 101: 10 pieces at 12.50 are 125.00, so the total becomes 90.00 + 125.00 =
        // 215.00, and the check-all image switches to the checked mipmap.
        click(m, R.id.shoppingcar_check_rela);
        assertEquals("已选2种", text(m, R.id.shoppingcar_number));
        assertEquals(R.mipmap.check, OrderFinishTest.img(m, R.id.shoppingcar_check_image));
        assertEquals("￥215.00", text(m, R.id.shoppingcar_allprice));
        // Clearing invalid goods removes the whole invalid block; this is awaited rather than
        // asserted because the block does not hide at once.
        click(m, R.id.shoppingcar_allinval_clean);
        await(() -> !shown(m, R.id.shoppingcar_allinval_rela));
        // The edit toggle swaps the settle bar for the delete bar. Checking row 0 then picks what
        // delete removes, leaving one valid good and a badge of 1.
        click(m, R.id.shoppingcar_update);
        assertTrue(shown(m, R.id.shoppingcar_delete_linear));
        click(row(m, R.id.shoppingcar_druglist, 0), R.id.inflate_shoppingcar_check);
        click(m, R.id.shoppingcar_delete_button);
        count(m, 1);
        await(() -> badge.getBadgeNumber() == 1);
        // Check-all plus delete empties the cart, which shows the empty-state view and drops the
        // badge to 0.
        click(m, R.id.shoppingcar_check_rela);
        click(m, R.id.shoppingcar_delete_button);
        await(() -> shown(m, R.id.shoppingcar_kongbai));
        await(() -> badge.getBadgeNumber() == 0);
    }

    @Test
    public void cartScreenGoesBackAndOpensGoods() {
        login(DEMO);
        add("101");
        add("102");
        server.takeOffShelf("102");
        // Opened directly after 102 went off shelf, the cart has one valid row (101) and one
        // invalid row (102). Both kinds of row open the detail screen for their own id.
        ShoppingCarActivity a = start(ShoppingCarActivity.class);
        View v = a.getWindow().getDecorView();
        count(v, 1);
        row(v, R.id.shoppingcar_druglist, 0).performClick();
        assertEquals("101", started(DrugDetailsActivity.class).getStringExtra(DrugDetailsActivity.COMMODITYID));
        row(v, R.id.shoppingcar_weitongguo, 0).performClick();
        assertEquals("102", started(DrugDetailsActivity.class).getStringExtra(DrugDetailsActivity.COMMODITYID));
        // On the standalone screen the back button finishes the activity.
        click(v, R.id.shoppingcar_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void settleNeedsCheckedGoods() {
        // 101 and 103 are both on shelf here, so the count check for two goods inside `cart`
        // holds.
        View v = cart("101", "103");
        // Settling with nothing checked is refused with a toast.
        click(v, R.id.shoppingcar_commit);
        assertEquals("请选择商品", toast());
        click(v, R.id.shoppingcar_check_rela);
        click(v, R.id.shoppingcar_commit);
        // The settle intent carries the settlement as a JSON string in ALLDATA and the cart row
        // ids comma-joined in SHOPPINGTROLLEYIDLIST, one per checked good. 223.00 is 125.00 for
        // ten of 101 plus 98.00 for ten of 103.
        Intent i = started(OrderFinishActivity.class);
        assertTrue(i.getStringExtra(OrderFinishActivity.ALLDATA).contains("\"totalPrice\":\"223.00\""));
        assertEquals(2, i.getStringExtra(OrderFinishActivity.SHOPPINGTROLLEYIDLIST).split(",").length);
    }

    /**
     * Logs in, adds each id in order and opens the cart screen, then waits until the valid count
     * equals the number of ids. An id that is off shelf makes that wait fail.
     */
    static View cart(String... ids) {
        login(DEMO);
        for (String id : ids) {
            add(id);
        }
        View v = start(ShoppingCarActivity.class).getWindow().getDecorView();
        count(v, ids.length);
        return v;
    }

    /**
     * Takes a cart of the given goods straight to confirmation: check all, settle, then start
     * OrderFinishActivity with the intent the cart recorded. Robolectric only records a started
     * activity and does not run it.
     */
    static OrderFinishActivity confirm(String... ids) {
        View v = cart(ids);
        click(v, R.id.shoppingcar_check_rela);
        click(v, R.id.shoppingcar_commit);
        return start(OrderFinishActivity.class, started(OrderFinishActivity.class));
    }
}
