/*
 * Shared base for Robolectric tests of the app against a local ShopServer. The server starts once
 * per JVM and its URL goes into the shop.url system property. Before each test its data is reset,
 * the logged-in user is cleared, the activity stack is emptied and the EventBus and FileProvider
 * static caches are dropped. Tests drive screens with start, login, click and capture, then wait
 * with await, started or settle, which idle the main looper while network threads answer. proxy
 * routes calls to a MockWebServer for replies the server can't give, and drain puts the old proxy
 * selector back after each test.
 */
package com.obdavex.business;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obdavex.business.bean.LoginUserBean;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.AppManager;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.UserManager;
import com.obdavex.business.utils.captureutils.ImageFileUtils;
import com.obdavex.shopserver.ShopServer;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: one stand-in shop server per run (the app's shop.url points at it), its seed state
 * reloaded before each test, nobody logged in, a fresh EventBus. Callbacks arrive on the main looper, so
 * the helpers idle it until the awaited state shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Account phone numbers used across the tests; login(DEMO) succeeds with PASSWORD once the
     * server data is reset.
     */
    protected static final String DEMO = "13800000001";
    protected static final String NEW_CUSTOMER = "13800000002";
    protected static final String PASSWORD = "abc123";
    /**
     * Static, so every test class in the same JVM shares one server; startServer creates it only
     * while it is still null.
     */
    protected static ShopServer server;
    /** Answers what the stand-in can't give; proxy() sends the app's calls to it (SITE_URL is fixed per run). */
    protected final MockWebServer mock = new MockWebServer();
    /**
     * The default selector as it was when this test instance was built, put back in drain so a
     * proxy set by one test never reaches the next.
     */
    private final ProxySelector proxies = ProxySelector.getDefault();

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            // Port 0 lets the system pick a free port; baseUrl reports the one chosen.
            server = new ShopServer(0).start();
            // Set before any test code runs and only on the first start, matching the single
            // server instance.
            System.setProperty("shop.url", server.baseUrl());
        }
    }

    @Before
    public void resetApp() throws Exception {
        // Server data is reset first, then the app's own static state, so no test sees another
        // test's user, activities or subscribers.
        server.reset();
        UserManager.setUser(null);
        AppManager.getAppManager().getStack().clear();
        // Nulling the static field makes the next EventBus.getDefault() build a new bus, dropping
        // subscribers registered by activities of the previous test.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // FileProvider caches its roots statically, but each test gets a new data folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Lets requests still in flight come back before the next test starts. */
    @After
    public void drain() throws IOException {
        // Runs before the proxy selector is restored, so calls still in flight finish under the
        // routing they started with.
        settle();
        ProxySelector.setDefault(proxies);
        mock.shutdown();
    }

    /** Starts the mock server with these answers in turn and makes it the HTTP proxy of every call. */
    protected void proxy(String... bodies) throws IOException {
        // Replies are queued before start and served in order, one per request; with no arguments
        // it keeps whatever the test queued itself, as passwordLogin does.
        for (String body : bodies) {
            mock.enqueue(new MockResponse().setBody(body));
        }
        mock.start();
        // Points at the mock's chosen port on the loopback address.
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", mock.getPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Every URI, the shop server's included, goes to the mock while this selector is
                // the default.
                return Collections.singletonList(proxy);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    protected static void await(BooleanSupplier condition) {
        // The deadline is 10 000 ms from the call; the condition is checked before the deadline,
        // so one that holds on the last pass still succeeds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            try {
                // The short sleep lets background network threads deliver results that post back
                // onto the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets every request in flight come back. */
    protected static void settle() {
        // A fixed 20 rounds of idle plus a 15 ms sleep, about 300 ms, with nothing to wait for;
        // used where a test checks that nothing happened.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Logs in through the app's own password-login call, as LoginActivity does. */
    protected static void login(String phone) {
        // One-slot array so the anonymous callback can store the parsed user; only succeed fills
        // it, so a failed login makes await fail after 10 s.
        final LoginUserBean[] user = new LoginUserBean[1];
        new OkHttps().put("login/pwlogin", ApiModel.pwLogin(phone, PASSWORD), new Callback() {
            @Override
            public void succeed(String result) {
                user[0] = new Gson().fromJson(result, LoginUserBean.class);
            }
        });
        await(() -> user[0] != null);
        // The user is stored only after the reply has arrived, on the test thread.
        UserManager.setUser(user[0]);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start and resume and makes the window visible, so views are laid
        // out and clickable.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        // Explicit intent for the class, with no extras.
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Waits for the next activity the app starts and checks where it goes. */
    protected static Intent started(Class<?> type) {
        Intent[] next = new Intent[1];
        // Each look consumes one started intent from the application's queue, so an earlier unread
        // start would be checked instead of the awaited one.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Compares class names; the message shows which component was started instead.
        assertTrue("started " + next[0].getComponent(), type.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /**
     * Picks 拍照 (camera) or 从相册选择 in the open capture dialog and answers the started request as the
     * camera or album app would, with a small picture: red from the camera, blue from the album. Returns its colour.
     */
    protected static int capture(Activity activity, boolean camera) throws Exception {
        // Granted before the click, so permission checks the app makes on it find them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // Item 0 is the camera, item 1 the album.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(camera ? 0 : 1);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 101 marks the camera request and 102 the album request.
        assertEquals(camera ? 101 : 102, request.requestCode);
        // The camera result is read back from the file ImageFileUtils names, while the album
        // answer passes its own file's URI in the result data.
        File file = camera ? ImageFileUtils.getImageFile(activity) : new File(activity.getCacheDir(), "pick.png");
        int color = camera ? Color.RED : Color.BLUE;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 80×60 picture filled with one colour, so any pixel the app reads shows which
            // source it used.
            Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
            picture.eraseColor(color);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera result carries no data intent; the album result's data is the file URI.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(file)));
        return color;
    }

    /** Lays the list out and returns the row at that position. */
    protected static View row(RecyclerView list, int position) {
        // Scrolls first so the row is among those the exact 800×9000 layout creates; a row that
        // was not laid out has no holder, and the call then throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 9000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(View root, int id) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // here.
        assertTrue(root.findViewById(id).performClick());
    }

    /** A callback with empty defaults. */
    protected static class Callback implements OkHttps.OnNetCallBack {
        @Override
        public void succeed(String result) {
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
    }
}
