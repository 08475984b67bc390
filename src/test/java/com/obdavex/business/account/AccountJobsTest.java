/*
 * Runs each account flow end to end: login by password and by SMS code, registration with and
 * without an invitation code, password reset and change, phone change and dialling customer
 * service. Screens are chained by waiting for the intent one screen starts and starting the next
 * activity with it, while SMS codes are read back from the server with lastSmsCode. Helpers type
 * into fields directly, tap by id and wait on toasts or server state, so each step runs only after
 * the previous reply has arrived.
 */
package com.obdavex.business.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obdavex.business.AppTest;
import com.obdavex.business.MainActivity;
import com.obdavex.business.R;
import com.obdavex.business.activity.*;
import com.obdavex.business.utils.SPUtils;
import com.obdavex.business.utils.UserManager;

import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs run from their screens against the stand-in server. */
public class AccountJobsTest extends AppTest {
    /**
     * FRESH is a number the reset server has no account for; KEFU is the customer service number
     * the Mine tab saves.
     */
    private static final String FRESH = "13912345678", KEFU = "400-800-1234";

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Sets text directly, with no key events.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static void tap(Activity a, int id) {
        click(root(a), id);
    }

    /**
     * Waits for the app to start type, then launches it with that same intent so its extras
     * arrive.
     */
    private static <T extends Activity> T next(Class<T> type) {
        return start(type, started(type));
    }

    private static void pwLogin(LoginActivity a, String phone, String pwd) {
        type(a, R.id.login_phone, phone);
        type(a, R.id.login_pwd, pwd);
        tap(a, R.id.login_login);
    }

    /**
     * Taps a send-code button and waits until the server holds a code for the phone and the button
     * is disabled, then expects the countdown's first label.
     */
    private static void sent(Activity a, int button, String phone) {
        tap(a, button);
        await(() -> server.lastSmsCode(phone) != null && !a.findViewById(button).isEnabled());
        assertEquals("60s后重发", text(root(a), button));
    }

    /**
     * Logs in, opens the Mine tab and waits until the customer service number is saved in the
     * "phone" preferences under "kefuphone".
     */
    private static MainActivity mine() {
        login(DEMO);
        MainActivity m = start(MainActivity.class);
        m.findViewById(R.id.radiobutton_mine).performClick();
        await(() -> KEFU.equals(SPUtils.getString(m, "phone", "kefuphone", null)));
        return m;
    }

    private static SettingActivity settings() {
        MainActivity m = mine();
        tap(m, R.id.mine_icon_set);
        return next(SettingActivity.class);
    }

    @Test
    public void passwordLogin() throws Exception {
        LoginActivity a = start(LoginActivity.class);
        // An empty phone, then an empty password: neither may produce a toast, checked after
        // settle has let any reply arrive.
        pwLogin(a, "", PASSWORD);
        pwLogin(a, DEMO, "");
        settle();
        assertNull(toast());
        // One character off the right password.
        pwLogin(a, DEMO, "abc124");
        await(() -> "账号或密码错误".equals(toast()));
        assertFalse(UserManager.isLoggedIn());
        pwLogin(a, DEMO, PASSWORD);
        // Success opens the main screen and stores the user whose login name is YC000001.
        started(MainActivity.class);
        assertEquals("YC000001", UserManager.getUser().getCustomer().getLoginName());
        // Queued before proxy() starts the mock with no further replies, so the next login reply
        // is cut off in its body and the app shows the network error toast.
        mock.enqueue(new MockResponse().setBody("{}").setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        proxy();
        pwLogin(a, DEMO, PASSWORD);
        await(() -> "请检查网络!".equals(toast()));
    }

    @Test
    public void codeLogin() {
        LoginActivity a = start(LoginActivity.class);
        tap(a, R.id.login_codelogin);
        // Ten digits: no toast is expected.
        type(a, R.id.login_yanzm_phone, "1380000000");
        tap(a, R.id.login_login);
        settle();
        assertNull(toast());
        type(a, R.id.login_yanzm_phone, NEW_CUSTOMER);
        tap(a, R.id.login_login);
        // The code screen gets the number as the "phonenumber" extra, and the server has already
        // recorded a code for it.
        Intent i = started(CodeLoginActivity.class);
        assertEquals(NEW_CUSTOMER, i.getStringExtra("phonenumber"));
        CodeLoginActivity c = start(CodeLoginActivity.class, i);
        type(c, R.id.codelogin_yanzm, server.lastSmsCode(NEW_CUSTOMER));
        tap(c, R.id.codelogin_next_button);
        started(MainActivity.class);
        // NEW_CUSTOMER logs in as YC000002.
        assertEquals("YC000002", UserManager.getUser().getCustomer().getLoginName());
    }

    @Test
    public void registrationWithoutInvitationCode() {
        RegistPhoneActivity a = start(RegistPhoneActivity.class);
        type(a, R.id.registphone_phone, FRESH);
        sent(a, R.id.registphone_sendcode, FRESH);
        assertEquals("短信发送成功!", toast());
        // Runs the main looper 61 s ahead, past the 60 s countdown, which re-enables the send
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(a.findViewById(R.id.registphone_sendcode).isEnabled());
        type(a, R.id.registphone_smscode, server.lastSmsCode(FRESH));
        type(a, R.id.registphone_password, "pass99");
        tap(a, R.id.registphone_next);
        RegistInfoActivity b = next(RegistInfoActivity.class);
        type(b, R.id.registinfo_danweimingcheng, "康宁药店");
        type(b, R.id.registinfo_danweidizhi, "朝阳路1号");
        type(b, R.id.registinfo_lianxiren, "王明");
        tap(b, R.id.registinfo_quyu_button);
        // Item 2 of the area list is 朝阳区.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("朝阳区", text(root(b), R.id.registinfo_quyu));
        tap(b, R.id.registinfo_regist);
        Intent i = started(RegistSuccessActivity.class);
        // The login name the server assigned; the password login below types it into the phone
        // field.
        String name = i.getStringExtra("loginName");
        RegistSuccessActivity c = start(RegistSuccessActivity.class, i);
        String tips = text(root(c), R.id.registsuccess_tips);
        // The new account is the third, YC000003, shown together with its phone.
        assertTrue(tips, tips.contains("登录账号:YC000003手机号:" + FRESH));
        tap(c, R.id.registsuccess_login);
        pwLogin(next(LoginActivity.class), name, "pass99");
        started(MainActivity.class);
        assertEquals(FRESH, UserManager.getUser().getCustomer().getPhone());
    }

    @Test
    public void registrationWithInvitationCode() {
        RegistPhoneActivity a = start(RegistPhoneActivity.class);
        type(a, R.id.registphone_phone, FRESH);
        sent(a, R.id.registphone_sendcode, FRESH);
        type(a, R.id.registphone_smscode, server.lastSmsCode(FRESH));
        type(a, R.id.registphone_password, "pass99");
        // YQ0000 is refused with a toast and the screen stays; YQ2024 is accepted and the info
        // screen gets the registration data as "data".
        type(a, R.id.registphone_code, "YQ0000");
        tap(a, R.id.registphone_next);
        await(() -> "邀请码无效!".equals(toast()));
        type(a, R.id.registphone_code, "YQ2024");
        tap(a, R.id.registphone_next);
        assertNotNull(started(RegistInfoActivity.class).getStringExtra("data"));
    }

    @Test
    public void forgottenPassword() {
        tap(start(LoginActivity.class), R.id.login_forget);
        ForgetOnePassWordActivity a = next(ForgetOnePassWordActivity.class);
        type(a, R.id.forgetone_phone, DEMO);
        tap(a, R.id.forgetone_next);
        ForgetTwoPassWordActivity b = next(ForgetTwoPassWordActivity.class);
        // The phone shows its first three and last four digits with the middle four masked.
        assertEquals("138****0001", text(root(b), R.id.forgettwo_phone));
        // Opening the screen sends a code by itself, so after one idle the send button is already
        // disabled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(b.findViewById(R.id.forgettwo_sendyanzm).isEnabled());
        String first = server.lastSmsCode(DEMO);
        // Once the 60 s countdown ends the button can send again, and await then waits for a code
        // different from the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        tap(b, R.id.forgettwo_sendyanzm);
        await(() -> !first.equals(server.lastSmsCode(DEMO)));
        type(b, R.id.forgettwo_yanzm, server.lastSmsCode(DEMO));
        tap(b, R.id.forgettwo_next_button);
        ForgetThreeActivity c = next(ForgetThreeActivity.class);
        type(c, R.id.forgetthree_new, "xyz789");
        type(c, R.id.forgetthree_confirm, "xyz789");
        tap(c, R.id.forgetthree_save);
        LoginActivity l = next(LoginActivity.class);
        // The old password is refused after the reset, and the new one logs in.
        pwLogin(l, DEMO, PASSWORD);
        await(() -> "账号或密码错误".equals(toast()));
        pwLogin(l, DEMO, "xyz789");
        started(MainActivity.class);
    }

    @Test
    public void changePassword() {
        tap(settings(), R.id.setting_password);
        ChangePassWordActivity a = next(ChangePassWordActivity.class);
        // The screen shows the account's login name, not its phone.
        assertEquals("YC000001", text(root(a), R.id.changepassword_count));
        type(a, R.id.changepassword_old, "abc999");
        type(a, R.id.changepassword_new, "xyz789");
        type(a, R.id.changepassword_confirm, "xyz789");
        tap(a, R.id.titlebar_right_text);
        await(() -> "原密码错误".equals(toast()));
        // A refused old password starts no other screen.
        assertNull(shadowOf(a).getNextStartedActivity());
        type(a, R.id.changepassword_old, PASSWORD);
        tap(a, R.id.titlebar_right_text);
        // A successful change opens the login screen, where the new password works.
        pwLogin(next(LoginActivity.class), DEMO, "xyz789");
        started(MainActivity.class);
    }

    @Test
    public void changePhone() {
        tap(settings(), R.id.setting_phone);
        ChangePhoneActivity a = next(ChangePhoneActivity.class);
        assertEquals("当前手机号：" + DEMO, text(root(a), R.id.tv_phone));
        sent(a, R.id.codelogin_sendyanzm, DEMO);
        type(a, R.id.codelogin_yanzm, server.lastSmsCode(DEMO));
        tap(a, R.id.codelogin_next_button);
        // Verifying the current phone ends in a dialog whose positive button opens the new-phone
        // screen and finishes this one.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("验证成功，请绑定新手机号", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ChangeOldPhoneActivity b = next(ChangeOldPhoneActivity.class);
        assertTrue(a.isFinishing());
        type(b, R.id.codelogin_new_phone, FRESH);
        sent(b, R.id.codelogin_sendyanzm, FRESH);
        type(b, R.id.codelogin_yanzm, server.lastSmsCode(FRESH));
        tap(b, R.id.codelogin_next_button);
        started(MainActivity.class);
        // Logging in with the new number reaches the same account, YC000001.
        login(FRESH);
        assertEquals("YC000001", UserManager.getUser().getCustomer().getLoginName());
    }

    @Test
    public void customerServiceDialsTheSavedNumber() {
        // mine() runs first because it saves KEFU; the other screens dial the saved number.
        dial(mine(), R.id.mine_kefu);
        dial(start(LoginActivity.class), R.id.login_kefu);
        // Each of these screens offers the call through its title bar's right text.
        for (Class<? extends Activity> c : new Class[]{RegistPhoneActivity.class, RegistInfoActivity.class,
                RegistSuccessActivity.class, ChangePhoneActivity.class, ChangeOldPhoneActivity.class}) {
            dial(start(c), R.id.titlebar_right_text);
        }
    }

    /**
     * Taps the control, expects a dialog showing KEFU, confirms it and expects a dial intent for
     * tel: followed by KEFU.
     */
    private static void dial(Activity a, int id) {
        tap(a, id);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(KEFU, shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        assertEquals("tel:" + KEFU, i.getDataString());
    }
}
