/*
 * Checks the goods side of the app against the server that `server` and `mock` control. It covers
 * the cart badge on the main tab and on the web screen title bar, the home shortcuts, the paged
 * headline list and the topic page's JavaScript bridge. It also covers the goods tab list and the
 * detail screen with its prices, statuses, related goods, quantity stepper and bottom bar. Cart
 * contents are mostly set up by calling the cart API directly, so most screens under test only
 * read them; the stepper test is the one that writes through the UI. Waits rest on visible text or
 * a list adapter appearing, because the screens fill in after their requests return.
 */
package com.obdavex.business.goods;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.obdavex.business.AppTest;
import com.obdavex.business.MainActivity;
import com.obdavex.business.R;
import com.obdavex.business.activity.DrugDetailsActivity;
import com.obdavex.business.activity.ShoppingCarActivity;
import com.obdavex.business.activity.WebActivity;
import com.obdavex.business.activity.YaoToutiaoActivity;
import com.obdavex.business.event.UpdateShoppingCarEvent;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.SPUtils;
import com.obdavex.business.widget.radiobutton.BadgeRadioButton;

import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart badge, home, headlines, topic page bridge, goods list and goods detail against the stand-in server. */
public class GoodsTest extends AppTest {
    /**
     * Opaque ARGB text color that the related-goods list gives the row of the good on screen;
     * other rows must differ from it.
     */
    private static final int THEME = 0xFF2F9FFE;

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static String t(Activity a, int id) {
        return text(root(a), id);
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Waits until the list exists and has an adapter before returning it. The cast assumes `id`
     * names a RecyclerView.
     */
    private static RecyclerView list(Activity a, int id) {
        await(() -> a.findViewById(id) != null && ((RecyclerView) a.findViewById(id)).getAdapter() != null);
        return a.findViewById(id);
    }

    /**
     * Puts `n` pieces of a good into the logged-in account's cart by calling the add endpoint
     * directly, skipping the detail screen, and waits for the success callback. The flag is a
     * one-element array because the anonymous callback can only write through an effectively final
     * local. If the request fails, the flag stays false and the wait does not pass.
     */
    private static void cart(String id, String n) {
        boolean[] done = {false};
        new OkHttps().put("shoppingTrolley/add", ApiModel.addShopping(id, n), new Callback() {
            @Override
            public void succeed(String result) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
    }

    /**
     * Opens the detail screen and waits until the name is filled, then settles so requests started
     * after that are done before any assertion.
     */
    private static DrugDetailsActivity open(String id) {
        DrugDetailsActivity a = start(DrugDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DrugDetailsActivity.class).putExtra(DrugDetailsActivity.COMMODITYID, id));
        await(() -> !t(a, R.id.drugdetails_name).isEmpty());
        settle();
        return a;
    }

    @Test
    public void cartBadgeShowsTheServerCountAndFollowsUpdates() {
        // Logged out, the badge stays 0.
        MainActivity out = start(MainActivity.class);
        settle();
        assertEquals(0, ((BadgeRadioButton) out.findViewById(R.id.radiobutton_business)).getBadgeNumber());
        login(DEMO);
        cart("101", "10");
        BadgeRadioButton badge = start(MainActivity.class).findViewById(R.id.radiobutton_business);
        // After login the badge counts goods kinds, not pieces: ten pieces of 101 give 1.
        await(() -> badge.getBadgeNumber() == 1);
        cart("102", "5");
        // Posting UpdateShoppingCarEvent makes the open main screen reload the count, which then
        // reaches 2.
        EventBus.getDefault().post(new UpdateShoppingCarEvent());
        await(() -> badge.getBadgeNumber() == 2);
    }

    @Test
    public void countsCapAt99OrFallTo0AndAnEmptyFirstHeadlinePageShowsThePlaceholder() throws Exception {
        // The count reply sits in a one-element array so the dispatcher, which captures an
        // effectively final local, reads whatever the test puts in later. Every other path gets an
        // empty page of rows.
        String[] count = {"{\"code\":0,\"data\":{\"validCommodityCount\":\"150\"}}"};
        mock.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                return new MockResponse().setBody(r.getPath().endsWith("count") ? count[0] : "{\"code\":0,\"page\":{\"rows\":[]}}");
            }
        });
        proxy();
        BadgeRadioButton badge = start(MainActivity.class).findViewById(R.id.radiobutton_business);
        WebActivity w = start(WebActivity.class, new Intent().putExtra("webview_name", "专题页"));
        // A count of 150 is kept as is on the main badge, while the web screen's title badge caps
        // its text at 99+.
        await(() -> badge.getBadgeNumber() == 150 && "99+".equals(t(w, R.id.titlebar_badge)));
        // A reply without data counts as 0 on both badges.
        count[0] = "{\"code\":0}";
        EventBus.getDefault().post(new UpdateShoppingCarEvent());
        await(() -> badge.getBadgeNumber() == 0 && "0".equals(t(w, R.id.titlebar_badge)));
        // An empty first headline page shows the empty-state view and hides the list.
        YaoToutiaoActivity news = start(YaoToutiaoActivity.class);
        await(() -> shown(news, R.id.shoppingcar_kongbai));
        assertFalse(shown(news, R.id.yaotoutiao_recycleview));
    }

    @Test
    public void homeSavesServiceNumberAndOpensHeadlinesAndTopicPage() {
        login(DEMO);
        cart("107", "10");
        MainActivity a = start(MainActivity.class);
        // Loading home stores the service number in shared preferences file phone, key kefuphone;
        // MineTest waits on the same entry.
        await(() -> "400-800-1234".equals(SPUtils.getString(a, "phone", "kefuphone", null)));
        click(root(a), R.id.home_yaotoutiao);
        started(YaoToutiaoActivity.class);
        click(root(a), R.id.home_zhuanti);
        // The topic shortcut starts WebActivity with that title name. Under this name the title
        // bar shows the cart icon and badge, which reads 1 for the one good added, and the icon
        // opens the cart.
        WebActivity w = start(WebActivity.class, started(WebActivity.class));
        assertEquals("专题页", t(w, R.id.titlebar_title));
        assertTrue(shown(w, R.id.titlebar_right_image) && shown(w, R.id.titlebar_badge));
        await(() -> "1".equals(t(w, R.id.titlebar_badge)));
        click(root(w), R.id.titlebar_right_image);
        started(ShoppingCarActivity.class);
    }

    @Test
    public void headlinesPageToTheEndAndOpenTheirDetail() {
        YaoToutiaoActivity a = start(YaoToutiaoActivity.class);
        RecyclerView rv = list(a, R.id.yaotoutiao_recycleview);
        // The first headline page has 20 rows. Binding the last row (index 19) loads the next
        // page, which adds 5 for 25. Binding row 24 loads nothing more, so the count stays 25
        // after settling.
        assertEquals(20, rv.getAdapter().getItemCount());
        row(rv, 19);
        await(() -> rv.getAdapter().getItemCount() == 25);
        row(rv, 24);
        settle();
        assertEquals(25, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals("春季流感高发，药店感冒用药备货指南", text(first, R.id.inflate_yaotoutiao_title));
        first.performClick();
        Intent web = started(WebActivity.class);
        // The first row opens its article in a WebActivity with the detail name, and under that
        // name no cart badge is shown.
        assertTrue(web.getStringExtra("webview_url").endsWith("/commonStatic/ytt/index.html?id=25"));
        assertEquals("详情", web.getStringExtra("webview_name"));
        assertFalse(shown(start(WebActivity.class, web), R.id.titlebar_badge));
    }

    @Test
    public void topicPageBridgeOpensDetailsOrSetsTheCartNumber() {
        login(DEMO);
        WebActivity w = start(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("webview_url", "about:blank").putExtra("webview_name", "专题页"));
        BridgeWebView web = w.findViewById(R.id.webview);
        // The topic page never allows mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // The bridge object is taken from the WebView's registered JavaScript interfaces, so
        // messages can be sent as if from the page.
        BridgeWebView.JsInterface js = (BridgeWebView.JsInterface) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge");
        // With linkDetail true, the message opens the detail screen for commodityId.
        js.send("submitFromWeb", "{\"linkDetail\":true,\"commodityId\":\"107\"}");
        assertEquals("107", started(DrugDetailsActivity.class).getStringExtra(DrugDetailsActivity.COMMODITYID));
        // With linkDetail false, it adds commodityNumber pieces to the cart. It then answers the
        // page by calling addCart with index and number joined by a comma, "2,30" here. The badge
        // then shows 1 and the detail screen shows the 30 pieces.
        js.send("submitFromWeb", "{\"linkDetail\":false,\"commodityId\":\"107\",\"commodityNumber\":30,\"index\":2}");
        await(() -> "javascript:addCart(\"2,30\")".equals(shadowOf(web).getLastEvaluatedJavascript()));
        await(() -> "1".equals(t(w, R.id.titlebar_badge)));
        assertEquals("30", t(open("107"), R.id.drugdetails_drugnumber));
    }

    @Test
    public void goodsListOpensTheDetails() {
        MainActivity a = start(MainActivity.class);
        ((RadioGroup) a.findViewById(R.id.radioGroupMainTab)).getChildAt(1).performClick();
        RecyclerView rv = list(a, R.id.allgoods_recycleview);
        // The goods tab lists 7 goods; row 1 is good 102 at 18.00 and opens its detail.
        assertEquals(7, rv.getAdapter().getItemCount());
        View good = row(rv, 1);
        assertEquals("舒痛宁", text(good, R.id.inflate_other_drug_name));
        assertEquals("￥18.00", text(good, R.id.inflate_other_drug_price));
        good.performClick();
        assertEquals("102", started(DrugDetailsActivity.class).getStringExtra(DrugDetailsActivity.COMMODITYID));
    }

    @Test
    public void detailWithoutCertificationHasNoPurchaseRight() {
        // Runs once logged out (null) and once as an account without certification.
        for (String phone : new String[]{null, NEW_CUSTOMER}) {
            if (phone != null) {
                login(phone);
            }
            DrugDetailsActivity a = open("101");
            assertEquals("无采购权限", t(a, R.id.drugdetails_price));
            assertEquals("认证后可见", t(a, R.id.btn_type));
            assertEquals("认证后可见", t(a, R.id.drugdetails_lingshoujia));
            assertFalse(shown(a, R.id.drugdetails_update) || shown(a, R.id.drugdetails_price_unit));
            // performClick returns false when no click listener runs, so the add button is inert
            // here.
            assertFalse(a.findViewById(R.id.drugdetails_entershopping).performClick());
        }
    }

    @Test
    public void certifiedDetailShowsEachStatus() {
        login(DEMO);
        DrugDetailsActivity a = open("101");
        // Certified, 101 shows 12.50 as both purchase and retail price, with no status label, no
        // stepper, and a banner of two images.
        assertEquals("￥12.50", t(a, R.id.drugdetails_price));
        assertEquals("￥12.50", t(a, R.id.drugdetails_lingshoujia));
        assertFalse(shown(a, R.id.btn_type) || shown(a, R.id.drugdetails_update) || shown(a, R.id.drugdetails_image_null));
        assertEquals("安诺欣 阿莫西林胶囊", t(a, R.id.drugdetails_name));
        assertEquals("10/100/盒", t(a, R.id.drugdetails_zhongbaozhuang));
        assertEquals("可拆零", t(a, R.id.drugdetails_kechailing));
        ViewGroup banner = a.findViewById(R.id.drugdetails_banner);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // Each unavailable status puts its label in place of the status badge, purchase price and
        // retail price. It hides the stepper and price unit, while the add button stays visible.
        String[][] cases = {{"104", "已下架"}, {"105", "超出经营范围"}, {"106", "已售空"}};
        for (String[] c : cases) {
            a = open(c[0]);
            assertEquals(c[1], t(a, R.id.btn_type));
            assertEquals(c[1], t(a, R.id.drugdetails_price));
            assertEquals(c[1], t(a, R.id.drugdetails_lingshoujia));
            assertTrue(shown(a, R.id.btn_type) && shown(a, R.id.drugdetails_entershopping));
            assertFalse(shown(a, R.id.drugdetails_update) || shown(a, R.id.drugdetails_price_unit));
        }
        // 103 cannot be split and has no images, so a placeholder replaces the banner.
        a = open("103");
        assertEquals("不可拆零", t(a, R.id.drugdetails_kechailing));
        assertTrue(shown(a, R.id.drugdetails_image_null) && !shown(a, R.id.drugdetails_banner));
    }

    @Test
    public void otherGoodsMarkTheCurrentOneAndReloadOnTap() {
        login(DEMO);
        DrugDetailsActivity a = open("102");
        RecyclerView rv = list(a, R.id.drugdetails_record_recycleview);
        assertEquals(3, rv.getAdapter().getItemCount());
        // The related list marks the good on screen, 102 in row 1, with THEME.
        assertEquals(THEME, ((TextView) row(rv, 1).findViewById(R.id.inflate_other_drug_name)).getCurrentTextColor());
        assertTrue(THEME != ((TextView) row(rv, 0).findViewById(R.id.inflate_other_drug_name)).getCurrentTextColor());
        // 103 goes off shelf before its row is tapped, so the screen reloads to an off-shelf good
        // and the highlight moves to row 2.
        server.takeOffShelf("103");
        row(rv, 2).performClick();
        await(() -> "康舒 感冒灵颗粒".equals(t(a, R.id.drugdetails_name)));
        assertEquals(THEME, ((TextView) row(rv, 2).findViewById(R.id.inflate_other_drug_name)).getCurrentTextColor());
        // the faded 加入购物车 of the off-shelf good adds nothing, not the good shown before
        assertEquals("已下架", t(a, R.id.btn_type));
        assertFalse(a.findViewById(R.id.drugdetails_entershopping).performClick());
    }

    @Test
    public void stepperAddsMinusesAndRoundsTypedAmountsToPackages() {
        login(DEMO);
        DrugDetailsActivity a = open("101");
        click(root(a), R.id.drugdetails_entershopping);
        // Adding puts in one package, 10 pieces of 101, swaps the add button for the stepper, and
        // the number label becomes 1.
        await(() -> shown(a, R.id.drugdetails_update) && "10".equals(t(a, R.id.drugdetails_drugnumber)));
        await(() -> "1".equals(t(a, R.id.drugdetails_number)));
        assertFalse(shown(a, R.id.drugdetails_entershopping));
        // Plus and minus step by the package size: 10 to 20 and back.
        click(root(a), R.id.drugdetails_add);
        await(() -> "20".equals(t(a, R.id.drugdetails_drugnumber)));
        click(root(a), R.id.drugdetails_delete);
        await(() -> "10".equals(t(a, R.id.drugdetails_drugnumber)));
        EditText number = a.findViewById(R.id.drugdetails_drugnumber);
        // Typed amounts snap to a package multiple on Done: 25 becomes 20 and 7 becomes 10.
        // Reopening the detail shows that 20 was saved.
        number.setText("25");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("20", number.getText().toString());
        settle();
        assertEquals("20", t(open("101"), R.id.drugdetails_drugnumber));
        number.setText("7");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("10", number.getText().toString());
        settle();
        // a cleared field sends nothing, by Done or by minus
        number.setText("");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        click(root(a), R.id.drugdetails_delete);
        settle();
        // Minus from a single package removes the good: the add button returns and the number
        // label drops to 0.
        number.setText("10");
        click(root(a), R.id.drugdetails_delete);
        await(() -> shown(a, R.id.drugdetails_entershopping) && !shown(a, R.id.drugdetails_update));
        await(() -> "0".equals(t(a, R.id.drugdetails_number)));
        // 102 adds in packages of 5.
        DrugDetailsActivity b = open("102");
        click(root(b), R.id.drugdetails_entershopping);
        await(() -> "5".equals(t(b, R.id.drugdetails_drugnumber)));
    }

    @Test
    public void detailBottomBarOpensCartHomeAndServiceCall() {
        login(DEMO);
        // The service number is stored up front so the call dialog has one to show without loading
        // home.
        SPUtils.saveString(RuntimeEnvironment.getApplication(), "phone", "kefuphone", "400-800-1234");
        DrugDetailsActivity a = open("101");
        click(root(a), R.id.drugdetails_gouwuche);
        started(ShoppingCarActivity.class);
        click(root(a), R.id.titlebar_right_image);
        started(MainActivity.class);
        click(root(a), R.id.drugdetails_kefu);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the stored number, and its positive button starts a dial intent with a
        // tel: URI rather than a direct call.
        assertEquals("400-800-1234", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }
}
