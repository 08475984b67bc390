/*
 * Binds the app's RecyclerView and ViewPager adapters directly and checks what their views show.
 * Rows are bound on one holder in turn, so each bind must overwrite what the previous one set. The
 * image pager test loads real files from the server through the adapter and compares pixels with
 * the placeholder image.
 */
package com.obdavex.business.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.obdavex.business.AppTest;
import com.obdavex.business.R;
import com.obdavex.business.base.BaseRowsBean;
import com.obdavex.business.bean.ShoppingBean.DataBean.InvalidShoppingTrolleyListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** The app's library adapters, bound through their own RecyclerView/ViewPager calls. */
public class LibraryAdaptersTest extends AppTest {
    /**
     * The application context, enough for inflating rows outside an activity.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void homeRecordPriceIsStruckThroughKeepingTheOtherFlags() {
        HomeYaoPinRecordAdapter a = new HomeYaoPinRecordAdapter(ctx);
        a.setData(Arrays.asList(new BaseRowsBean(), new BaseRowsBean()));
        HomeYaoPinRecordAdapter.InflateViewHolder h = a.onCreateViewHolder(new FrameLayout(ctx), a.getItemViewType(0));
        // Flags are read before binding; binding must add strike-through without dropping
        // anti-aliasing or the others.
        int flags = h.price2.getPaintFlags();
        assertTrue((flags & Paint.ANTI_ALIAS_FLAG) != 0);
        a.onBindViewHolder(h, 0);
        // Binding a second time on the same holder must leave strike-through set, not toggle it
        // off.
        a.onBindViewHolder(h, 1);
        assertEquals(flags | Paint.STRIKE_THRU_TEXT_FLAG, h.price2.getPaintFlags());
    }

    @Test
    public void invalRowsShowStatusNameTextsAndReportTheClick() {
        // Label per commodityStatus 0 to 6; status 0 hides the label.
        String[] labels = {null, "未认证", "已下架", "超出经营范围", "已下架", "已下架", "已售空"};
        // Each entry holds drugName, drugCommonName and the expected name text: both give "A B",
        // an empty common name leaves "A ", an empty drug name gives "B", and both null give empty
        // text.
        String[][] names = {{"'A'", "'B'", "A B"}, {"'A'", "''", "A "}, {"''", "'B'", "B"}, {null, null, ""}};
        List<InvalidShoppingTrolleyListBean> rows = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            // Row i uses names[i % 4] and status i % 7, so row 7 has status 0 and every case is
            // hit.
            String[] n = names[i % 4];
            // Written as lenient JSON, which Gson's fromJson(String) reads, unquoted strings such
            // as c1 included.
            rows.add(new Gson().fromJson("{commodityStatus:" + i % 7 + ",commodityId:c" + i + ",drugName:" + n[0] + ",drugCommonName:" + n[1]
                    + ",specifications:'10mg',manufacturer:'示例厂',mediumPackage:10,largePackage:100,packageUnit:'盒',commodityNumber:" + i
                    + ",price:'12.50',dateExpiration:'2027-12-31',supplierName:'华东'}", InvalidShoppingTrolleyListBean.class));
        }
        InvalShoppingCarAdapter a = new InvalShoppingCarAdapter(ctx);
        a.setData(rows);
        final String[] clicked = new String[1];
        a.setOnItemClickListner(new InvalShoppingCarAdapter.OnInvalItemClickListner() {
            public void onInvalClick(String id) { clicked[0] = id; }
        });
        InvalShoppingCarAdapter.InflateViewHolder h = a.onCreateViewHolder(new FrameLayout(ctx), a.getItemViewType(0));
        for (int i = 1; i <= 7; i++) {
            a.onBindViewHolder(h, i - 1);
            String label = labels[i % 7];
            assertEquals(label == null ? View.GONE : View.VISIBLE, h.btn_type.getVisibility());
            if (label != null) assertEquals(label, h.btn_type.getText().toString());
            assertEquals(names[i % 4][2], h.name.getText().toString());
            // The quantity shows as "x" followed by commodityNumber.
            assertEquals("x" + i, h.number.getText().toString());
            // The click listener receives the row's commodityId.
            h.itemView.performClick();
            assertEquals("c" + i, clicked[0]);
        }
        // These fields are the same on every row, so checking the last bind is enough.
        assertEquals("10mg/示例厂", h.guige.getText().toString());
        assertEquals("10/100/盒", h.baozhuangnumber.getText().toString());
        assertEquals("12.50 2027-12-31 华东", h.price1.getText() + " " + h.xiaoqi.getText() + " " + h.computername.getText());
    }

    @Test
    public void imgPagesShowTheImageOrThePlaceholder() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        final ViewPager vp = new ViewPager(act);
        // Keeps up to two pages on each side alive, so all three pages exist while the first is
        // shown.
        vp.setOffscreenPageLimit(2);
        act.setContentView(vp);
        // Image files are served by the same server under files/ in place of the API path.
        String files = server.baseUrl().replace("api/api-b2b-app/", "files/");
        // A real image, an empty URL and a file the server does not have.
        vp.setAdapter(new ImgPagerAdapter(Arrays.asList(files + "good1.png", "", files + "none.png"), act));
        final ImageView[] pages = new ImageView[3];
        await(() -> {
            for (int i = 0; i < vp.getChildCount(); i++) {
                View v = vp.getChildAt(i);
                // Pages sit side by side one pager width apart, so left divided by width gives the
                // index: 0, width and 2×width map to 0, 1 and 2.
                pages[v.getLeft() / vp.getWidth()] = v.findViewById(R.id.dialog_image);
            }
            // Waits until every page has a drawable, loaded image or placeholder.
            for (ImageView p : pages) if (p == null || p.getDrawable() == null) return false;
            return vp.getChildCount() == 3;
        });
        // Pixel (1, 1) of the placeholder image, compared with the same pixel on each page.
        int placeholder = BitmapFactory.decodeResource(act.getResources(), R.mipmap.kunyi3).getPixel(1, 1);
        assertNotEquals(placeholder, pixel(pages[0]));
        // The empty URL and the missing file must both end up showing the placeholder.
        assertEquals(placeholder, pixel(pages[1]));
        assertEquals(placeholder, pixel(pages[2]));
    }

    private static int pixel(ImageView v) {
        // The shown drawable is expected to be a BitmapDrawable; any other kind fails the cast.
        return ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(1, 1);
    }
}
