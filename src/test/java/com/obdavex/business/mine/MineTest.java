/*
 * Covers the account tab of the main screen: the account details and order badges it shows, the
 * certification dialogs it raises, and the screens and dial intents its entries start. Each test
 * builds one MainActivity through an ActivityController kept in a field. `resume` can then pause
 * and resume that same activity, so the tab reloads after the server's customer data changes.
 * Dialog checks only see a dialog that is still showing. Dialling confirms the latest dialog and
 * returns the URI it opens.
 */
package com.obdavex.business.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdavex.business.AppTest;
import com.obdavex.business.MainActivity;
import com.obdavex.business.R;
import com.obdavex.business.activity.*;
import com.obdavex.business.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Account screen (fourth tab), its dialogs and shortcuts, and the screens it opens. */
public class MineTest extends AppTest {
    /**
     * Set by `mine`, so `resume` works only after `mine` has run in the same test.
     */
    private ActivityController<MainActivity> main;

    /**
     * Logs in, builds and sets up the main screen, and waits until home has stored the service
     * number as a sign its first load is done. Only then does it switch to the account tab.
     */
    private View mine(String phone) {
        login(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        View v = main.get().getWindow().getDecorView();
        await(() -> SPUtils.getString(main.get(), "phone", "kefuphone", null) != null);
        v.findViewById(R.id.radiobutton_mine).performClick();
        settle();
        return v;
    }

    private void resume() {
        main.pause().resume();
        settle();
    }

    /**
     * Returns the latest AlertDialog's decor view, or null when none was made or the latest is
     * dismissed. An earlier dialog that still shows is not seen here.
     */
    private static View dialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null || !d.isShowing() ? null : d.getWindow().getDecorView();
    }

    /**
     * Confirms the latest dialog and returns the data URI of the intent it starts, failing if that
     * intent is not ACTION_DIAL.
     */
    private static String dial() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        return i.getData().toString();
    }

    @Test
    public void demoAccountShowsItsDataAndOpensInvoices() {
        View v = mine(DEMO);
        assertEquals("康民大药房", text(v, R.id.mine_user_name));
        assertEquals("200.00", text(v, R.id.mine_yue));
        assertEquals("已认证", text(v, R.id.tv_state));
        assertEquals("责任业务员(李业务)：", text(v, R.id.mine_user_linkman));
        assertEquals("13900000009", text(v, R.id.mine_user_phone));
        assertEquals("400-800-1234", text(v, R.id.mine_kefu_phone));
        // A zero count hides its badge; this account has no orders pending payment.
        assertEquals(View.GONE, v.findViewById(R.id.mine_daifukuan_text).getVisibility());
        assertEquals("1", text(v, R.id.mine_peisong_text));
        assertEquals("1", text(v, R.id.mine_finish_text));
        assertNull(dialog());
        click(v, R.id.mine_fapiao);
        Intent i = started(FapiaoActivity.class);
        // Opened from the account tab, the invoice list is not in choice mode. The default is
        // true, so a missing extra fails.
        assertFalse(i.getBooleanExtra("ischoice", true));
        FapiaoActivity f = start(FapiaoActivity.class, i);
        settle();
        LinearLayout rows = f.findViewById(R.id.fapiao_linear);
        assertEquals(2, rows.getChildCount());
        assertEquals("电子普通发票", text(rows.getChildAt(0), R.id.inflate_fapiao_type));
        assertEquals("杭州康民大药房有限公司（专票）", text(rows.getChildAt(1), R.id.inflate_fapiao_title));
        // Outside choice mode a row has no click listener, and the screen stays open.
        assertFalse(rows.getChildAt(0).performClick());
        assertFalse(f.isFinishing());
    }

    @Test
    public void newAccountIsAskedToCertify() {
        View v = mine(NEW_CUSTOMER);
        assertEquals("未认证", text(v, R.id.tv_state));
        // An uncertified account hides the salesman row and gets the uncertified dialog at once.
        // Both the dialog's confirm button and the management entry open NoQualificationActivity
        // with state 0.
        assertEquals(View.GONE, v.findViewById(R.id.mine_user_linkman_linear).getVisibility());
        assertEquals("未认证", text(dialog(), R.id.tv_type));
        click(dialog(), R.id.rl_sure);
        assertEquals("0", started(NoQualificationActivity.class).getStringExtra("state"));
        click(v, R.id.mine_guanli);
        assertEquals("0", started(NoQualificationActivity.class).getStringExtra("state"));
        click(v, R.id.mine_fapiao);
        FapiaoActivity f = start(FapiaoActivity.class, started(FapiaoActivity.class));
        settle();
        assertEquals(0, ((LinearLayout) f.findViewById(R.id.fapiao_linear)).getChildCount());
    }

    @Test
    public void unverifiedDialogOncePerDayAndPhone() {
        mine(NEW_CUSTOMER);
        // After the dialog is closed, resuming does not bring it back on the same day for the same
        // phone.
        click(dialog(), R.id.img_cancel);
        assertNull(dialog());
        resume();
        assertNull(dialog());
        // Storing another phone in the time preferences makes the next resume show it again, as
        // clicking its cancel proves.
        SPUtils.saveString(main.get(), "time", "phone", DEMO);
        resume();
        click(dialog(), R.id.img_cancel);
        // An older stored date in last_time does the same.
        SPUtils.saveString(main.get(), "time", "last_time", "2000年01月01日");
        resume();
        assertNotNull(dialog());
    }

    @Test
    public void statusLabelAndRejectedDialog() {
        View v = mine(DEMO);
        // Each row holds certificatesValidity, auditStatus, the expected label and its color; none
        // of these states raises a dialog.
        String[][] cases = {{"2", "1", "部分证件已过期", "#F1A33A"}, {"3", "1", "部分证件即将过期", "#F1A33A"},
                {"0", "1", "已认证", "#67C23A"}, {"0", "3", "审核中", "#FB602D"}};
        for (String[] c : cases) {
            server.setCustomer(DEMO, "{certificatesValidity:" + c[0] + ",auditStatus:" + c[1] + "}");
            resume();
            TextView state = v.findViewById(R.id.tv_state);
            assertEquals(c[2], state.getText().toString());
            assertEquals(Color.parseColor(c[3]), state.getCurrentTextColor());
            assertNull(dialog());
        }
        server.setCustomer(DEMO, "{auditStatus:2,remark:'执照模糊'}");
        // A rejection with a remark shows the rejected label and a dialog quoting the remark on
        // every resume, not once a day.
        for (int i = 0; i < 2; i++) {
            resume();
            assertEquals("已驳回", text(v, R.id.tv_state));
            assertEquals("你的资质信息被驳回， 请重新提交！驳回原因:执照模糊", text(dialog(), R.id.tv_1));
            click(dialog(), R.id.img_cancel);
        }
        resume();
        // Confirming the rejection dialog opens qualification management. On the next resume the
        // old dialog is gone and exactly one new one shows.
        AlertDialog left = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog(), R.id.rl_sure);
        started(QualificationManagerActivity.class);
        resume();
        assertFalse("one dialog at a time", left.isShowing());
        assertNotNull(dialog());
        click(v, R.id.mine_guanli);
        started(QualificationManagerActivity.class);
    }

    @Test
    public void badgesHideAtZeroAndCapAt99() {
        StringBuilder orders = new StringBuilder();
        // Builds 199 orders: 100 with status 3 and 99 with status 4. The joined string starts with
        // a comma, which substring(1) drops. Status 3 goes past 99 and shows 99+, status 4 shows
        // exactly 99, and the empty counts are hidden.
        for (int i = 0; i < 199; i++) {
            orders.append(i < 100 ? ",{orderStatus:3}" : ",{orderStatus:4}");
        }
        server.setCustomer(DEMO, "{orders:[" + orders.substring(1) + "]}");
        View v = mine(DEMO);
        assertEquals("99+", text(v, R.id.mine_yifukuan_text));
        assertEquals("99", text(v, R.id.mine_daichuku_text));
        for (int id : new int[]{R.id.mine_daifukuan_text, R.id.mine_peisong_text, R.id.mine_finish_text}) {
            assertEquals(View.GONE, v.findViewById(id).getVisibility());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void shortcutsOpenTheirScreens() {
        View v = mine(DEMO);
        int[] orders = {R.id.mine_allorder, R.id.mine_order1, R.id.mine_order2, R.id.mine_order3, R.id.mine_order4, R.id.mine_order5};
        for (int i = 0; i < orders.length; i++) {
            click(v, orders[i]);
            // Each order entry passes its position, 0 for all orders up to 5, as orderindex. The
            // default of -1 makes a missing extra fail.
            assertEquals(i, started(OrderActivity.class).getIntExtra("orderindex", -1));
        }
        // Each row gives the entry id, the screen class and the expected title; the recorded
        // intent is started to read the title.
        Object[][] screens = {{R.id.mine_mingxi, YueActivity.class, "余额明细"}, {R.id.mine_yue_rela, YueActivity.class, "余额明细"},
                {R.id.img_edit, ModifyActivity.class, "编辑资料"}, {R.id.mine_icon_set, SettingActivity.class, "设置"}};
        for (Object[] s : screens) {
            click(v, (Integer) s[0]);
            Class<Activity> type = (Class<Activity>) s[1];
            assertEquals(s[2], text(start(type, started(type)).getWindow().getDecorView(), R.id.titlebar_title));
        }
        assertEquals("退款详情", text(start(TuikuanDetailsActivity.class).getWindow().getDecorView(), R.id.titlebar_title));
        for (int id : new int[]{R.id.mine_icon_message, R.id.mine_youhuiquan_rela, R.id.mine_jifen_rela}) {
            // Toasts are reset so each entry must raise its own toast.
            ShadowToast.reset();
            click(v, id);
            assertEquals("功能暂未开发", toast());
        }
        // The salesman row and the service row each open a call dialog whose confirm dials their
        // number.
        click(v, R.id.mine_user_linkman_linear);
        assertEquals("tel:13900000009", dial());
        click(v, R.id.mine_kefu);
        assertEquals("tel:400-800-1234", dial());
    }
}
