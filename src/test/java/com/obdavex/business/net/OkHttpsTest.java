/*
 * Exercises OkHttps against AppTest's server and a MockWebServer. Every request reports to one
 * Callback, which records each outcome in got and prefixes "bg" when it runs off the main looper;
 * tests await got's size before they assert. proxy queues raw answers on mock, and take checks the
 * requests in the order they were sent. unsign checks each signature by redoing the MD5 over the
 * parameters with sign blanked plus the key. Answers with code 101 are counted through EventBus
 * once the test registers itself.
 */
package com.obdavex.business.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.obdavex.business.AppTest;
import com.obdavex.business.activity.LoginActivity;
import com.obdavex.business.activity.SettingActivity;
import com.obdavex.business.event.VerssionEvent;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.UserManager;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;
import com.squareup.okhttp.mockwebserver.SocketPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** OkHttps; answers the stand-in can't give come from AppTest's mock server. */
public class OkHttpsTest extends AppTest {
    private final List<String> got = new ArrayList<>();
    private int events;
    /**
     * The logger is kept in a static field because java.util.logging may discard an unreferenced
     * logger and lose the level set on it.
     */
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());
    static {
        // Only warnings are kept, so the mock server's per-request info lines stay out of the test
        // output.
        LOG.setLevel(Level.WARNING);
    }
    private final Callback cb = new Callback() {
        public void succeed(String r) { add("ok " + r); }
        public void failed(String m) { add("failed " + m); }
        public void error(String m) { add("error " + m); }
        // The expected strings never start with "bg", so every passing assert also proves the
        // callback ran on the main thread.
        void add(String s) { got.add(Looper.myLooper() == Looper.getMainLooper() ? s : "bg " + s); }
    };

    @Subscribe
    public void on(VerssionEvent e) {
        events++;
    }

    /**
     * Pairs arguments in order, so map("a","1","b","") gives {a=1, b=}; an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static String md5(String s) throws Exception {
        // Signum 1 treats the digest as positive, and %032x pads with leading zeros so the hex is
        // always 32 characters.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }

    // the sign is the MD5 of the parameters' JSON (sign "") plus the key; sorted = fastjson's sorted form
    private static Map<String, Object> unsign(Map<String, ?> m, boolean sorted) throws Exception {
        Map<String, Object> rest = new HashMap<>(m);
        // put both returns the sent sign and blanks it, rebuilding the map exactly as it was when
        // the sign was computed.
        String sign = (String) rest.put("sign", "");
        // The sorted form serializes a TreeMap through fastjson for key order; otherwise Gson
        // writes the HashMap in its iteration order, which must match the client's.
        assertEquals(md5((sorted ? JSON.toJSONString(new TreeMap<>(rest)) : new Gson().toJson(rest)) + "YOUR_SIGN_KEY"), sign);
        // Sign is removed so callers compare only the real parameters.
        rest.remove("sign");
        return rest;
    }

    private RecordedRequest take(String uri) throws InterruptedException {
        RecordedRequest r = mock.takeRequest();
        // The path is passed as the failure message, so a mismatch shows which path was actually
        // hit.
        assertTrue(r.getPath(), r.getPath().endsWith("/api/api-b2b-app/" + uri));
        return r;
    }

    private void put() {
        // Path "x" has no meaning to the server, so the outcome depends only on what proxy queued.
        new OkHttps().put("x", map(), cb);
    }

    @Test
    public void putSendsSignedUrlEncodedJsonWithTheUser() throws Exception {
        login(DEMO);
        proxy("{\"code\":0,\"data\":1}");
        // A space, CJK characters, & and = in one value test that the encoding survives a round
        // trip.
        new OkHttps().put("a/b", map("q", "中 文&="), cb);
        await(() -> got.size() == 1);
        assertEquals("ok {\"code\":0,\"data\":1}", got.get(0));
        RecordedRequest r = take("a/b");
        assertEquals("POST", r.getMethod());
        assertEquals("application/json; charset=utf-8", r.getHeader("Content-Type"));
        String body = r.getBody().readUtf8();
        // The body starts with an encoded opening brace and quote, so the whole JSON is
        // percent-encoded rather than sent raw.
        assertTrue(body, body.startsWith("%7B%22"));
        Map<String, Object> m = JSON.parseObject(URLDecoder.decode(body, "UTF-8"));
        // The client adds systemType, versionNum, loginToken and userId to the caller's parameters
        // and signs the sorted form.
        assertEquals(map("q", "中 文&=", "systemType", "android", "versionNum", "0", "loginToken",
                UserManager.getUser().getToken(), "userId", "1"), unsign(m, true));
    }

    @Test
    public void putAnswersByCode() throws Exception {
        // Without proxy, AppTest's server answers these real paths.
        new OkHttps().put("home/kefuPhone", map(), cb);
        await(() -> got.size() == 1);
        new OkHttps().put("login/pwlogin", ApiModel.pwLogin(DEMO, "wrong1"), cb);
        await(() -> got.size() == 2);
        assertEquals("ok {\"code\":0,\"msg\":\"操作成功\",\"data\":\"400-800-1234\"}", got.get(0));
        assertEquals("failed 账号或密码错误", got.get(1));
        assertEquals("账号或密码错误", toast());
        // Five answers, consumed in order by the five put calls below.
        proxy("{\"code\":555,\"msg\":\"m\"}", "{\"code\":300,\"msg\":\"别的\"}", "", "oops", "{\"code\":101}");
        EventBus.getDefault().register(this);
        put();
        await(() -> got.size() == 3);
        // An unknown code such as 555 still reaches succeed with the raw body.
        assertEquals("ok {\"code\":555,\"msg\":\"m\"}", got.get(2));
        put();
        await(() -> got.size() == 4);
        // Code 300 calls failed with the server's msg and also shows it as a toast.
        assertEquals("failed 别的", got.get(3));
        assertEquals("别的", toast());
        put();
        // An empty body gives no callback at all, so the test waits on the request count instead.
        await(() -> mock.getRequestCount() == 3);
        settle();
        put();
        // A body that is not JSON only shows the service-error toast.
        await(() -> "服务开小差了...".equals(toast()));
        put();
        // Code 101 posts a VerssionEvent rather than calling the callback.
        await(() -> events == 1);
        // Dropping the connection mid-body is a network failure: error is called and a toast is
        // shown.
        mock.enqueue(new MockResponse().setBody("{\"code\":0}").setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        put();
        await(() -> got.size() == 5);
        assertEquals("error 请检查网络!", got.get(4));
        assertEquals("请检查网络!", toast());
    }

    @Test
    public void everyCallTellsOfANetworkFailure() throws Exception {
        for (int i = 0; i < 5; i++) {
            // The five disconnecting answers are queued directly on mock, one for each request
            // method below.
            mock.enqueue(new MockResponse().setBody("{\"code\":0}").setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        }
        proxy();
        new OkHttps().post("p", map(), cb);
        new OkHttps().puts("s", new HashMap<String, Object>(), cb);
        new OkHttps().get("g", cb);
        // get with a full URL goes straight to mock, not through the API prefix.
        new OkHttps().get(mock.url("/g").toString(), map(), cb);
        // upload accepts null files and still sends the fields.
        new OkHttps().upload("u", null, map(), cb);
        await(() -> got.size() == 5);
        // All five methods report the same error text on the main thread.
        assertEquals(Collections.nCopies(5, "error 请检查网络!"), got);
        assertEquals("请检查网络!", toast());
    }

    private void expectLogin(String msg) {
        Intent login = started(LoginActivity.class);
        // The login screen is started as a new task; the user is cleared, and the callback is
        // never called.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(msg, toast());
        assertNull(UserManager.getUser());
        assertTrue(got.isEmpty());
    }

    @Test
    public void unauthorizedLogsOutAndOpensLogin() throws Exception {
        login(DEMO);
        start(SettingActivity.class);
        // Resetting the server drops its session, so getInfo answers as unauthorized.
        server.reset();
        new OkHttps().put("mallCustomer/getInfo", map(), cb);
        expectLogin("请先登录");
        login(DEMO);
        start(SettingActivity.class);
        // For code 402, the server's own msg becomes the toast.
        proxy("{\"code\":402,\"msg\":\"已在别处登录\"}");
        put();
        expectLogin("已在别处登录");
    }

    @Test
    public void noNetworkToastsAndSendsNothing() throws Exception {
        proxy();
        // With no active network the client refuses before sending: mock counts no request and no
        // callback runs.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        put();
        assertEquals("请检查网络!", toast());
        settle();
        assertEquals(0, mock.getRequestCount());
        assertTrue(got.isEmpty());
    }

    @Test
    public void formCallsDropEmptyValuesAndPostSigns() throws Exception {
        proxy("{\"code\":0}", "{\"code\":0}");
        // verssion sends an unsigned form with the two client fields added.
        new OkHttps().verssion("v", map("a", "1"), cb);
        await(() -> got.size() == 1);
        RecordedRequest r = take("v");
        assertEquals("application/x-www-form-urlencoded", r.getHeader("Content-Type"));
        assertEquals(map("a", "1", "systemType", "android", "versionNum", "0"), form(r.getBody().readUtf8()));
        // post drops "b" because its value is empty, and signs in Gson order, hence unsign(...,
        // false).
        new OkHttps().post("p", map("a", "1", "b", ""), cb);
        await(() -> got.size() == 2);
        assertEquals(map("a", "1", "systemType", "android", "versionNum", "0"), unsign(form(take("p").getBody().readUtf8()), false));
        assertEquals("[ok {\"code\":0}, ok {\"code\":0}]", got.toString());
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> m = new HashMap<>();
        // Expects every pair to have a value: split drops a trailing empty string, so "b=" would
        // have no index 1. The client has already removed empty values before sending.
        for (String kv : body.split("&")) m.put(URLDecoder.decode(kv.split("=")[0], "UTF-8"), URLDecoder.decode(kv.split("=")[1], "UTF-8"));
        return m;
    }

    @Test
    public void getCallsSendQueries() throws Exception {
        mock.enqueue(new MockResponse().setBody("{\"code\":0}"));
        // This test calls mock.start itself because it uses mock's URL directly rather than proxy.
        mock.start();
        new OkHttps().get(mock.url("/g").toString(), map("a", "1", "b", ""), cb);
        new OkHttps().get("home/kefuPhone", cb);
        await(() -> got.size() == 2);
        // The empty "b" never reaches the query string.
        assertEquals("/g?a=1", mock.takeRequest().getPath());
        assertTrue(got.contains("ok {\"code\":0}"));
        // The relative path is answered by AppTest's server; the two answers may arrive in either
        // order, hence contains.
        assertTrue(got.toString(), got.toString().contains("400-800-1234"));
    }

    @Test
    public void putsSignsAnObjectMap() throws Exception {
        proxy("{\"code\":0}");
        Map<String, Object> p = new HashMap<>();
        p.put("n", 2);
        new OkHttps().puts("s", p, cb);
        await(() -> got.size() == 1);
        Map<String, Object> m = unsign(JSON.parseObject(URLDecoder.decode(take("s").getBody().readUtf8(), "UTF-8")), true);
        // fastjson parses the number as an Integer, so it compares equal to 2.
        assertEquals(2, m.get("n"));
        assertEquals("android", m.get("systemType"));
    }

    @Test
    public void uploadSendsFilesAndSignedFields() throws Exception {
        proxy("{\"code\":0}");
        File f = File.createTempFile("img", ".png");
        Files.write(f.toPath(), "PNGDATA".getBytes());
        Map<String, File> files = new HashMap<>();
        files.put("file", f);
        assertNotNull(new OkHttps().upload("u", files, map("a", "1", "b", ""), cb));
        await(() -> got.size() == 1);
        RecordedRequest r = take("u");
        assertTrue(r.getHeader("Content-Type").startsWith("multipart/form-data; boundary="));
        String body = r.getBody().readUtf8();
        assertTrue(body, body.contains("name=\"file\"; filename=\"" + f.getName() + "\"") && body.contains("PNGDATA"));
        Map<String, String> m = new HashMap<>();
        // Captures each part's name and the text after its headers and blank line; the file part
        // is skipped because its content is binary.
        Matcher x = Pattern.compile("name=\"(\\w+)\"\r\n(?:\\S+: \\S+\r\n)*\r\n([^\r]*)").matcher(body);
        while (x.find()) if (!x.group(1).equals("file")) m.put(x.group(1), x.group(2));
        // Empty "b" is dropped from the multipart fields too, and the rest are signed in sorted
        // form.
        assertEquals(map("a", "1"), unsign(m, true));
    }
}
