/*
 * Sends requests to the shop API through OkHttpUtils and turns every reply into calls on an
 * OnNetCallBack. Most methods check connectivity first, then add systemType and versionNum to the
 * caller's map. Some also add a sign field, an MD5 of a JSON string of the parameters with appKey
 * appended. The request runs asynchronously, and the body is parsed into BaseBean and handed to
 * responseResult, which routes on the code field. Transport failures go through networkError. The
 * only shared state is the two constants and the UserManager login state, which put reads and
 * responseResult clears.
 */
package com.obdavex.business.internet;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obdavex.business.activity.LoginActivity;
import com.obdavex.business.base.BaseBean;
import com.obdavex.business.event.VerssionEvent;
import com.obdavex.business.utils.AppUtils;
import com.obdavex.business.utils.UserManager;
import com.obdavex.business.utils.logs.Logs;
import com.google.gson.Gson;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: okhttp请求
 */
public class OkHttps {

    // 接口地址：系统属性shop.url可把应用指向本机的服务
    private static final String SITE_URL = System.getProperty("shop.url", "https://app.shop.example/api/api-b2b-app/");

    // 签名密钥，拼接在参数json串之后再做MD5
    private static final String appKey = "YOUR_SIGN_KEY";

    /**
     * Four outcomes reach the caller. Some replies reach none of them: an empty body, unparsable
     * JSON, code 101, and the early return when the device is offline.
     */
    public interface OnNetCallBack {
        void succeed(String result);

        void failed(String msg);

        void gologin();

        void error(String msg);
    }

    /**
     * 版本更新请求 post
     */
    public void verssion(String uri, Map<String, String> params, final OnNetCallBack onNetCallBack) {
        // When offline, only a toast is shown and no callback method is called, so the caller gets
        // no signal on this path.
        if (!AppUtils.judgeNetConnected(AppAplication.getInstance())) {
            AppUtils.toast("请检查网络!");
            return;
        }
        // These keys are written into the caller's own map, so the map must be mutable and will
        // still hold them after the call.
        params.put("systemType", "android");
        params.put("versionNum", AppUtils.getAppVersionCode(AppAplication.getInstance()) + "");
        Logs.logE("请求接口   " + SITE_URL + uri);
        Iterator<String> names = params.keySet().iterator();
        while (names.hasNext()) {
            String key = names.next();
            Logs.logE(key + " : " + params.get(key));
        }
        Logs.logE(new Gson().toJson(params));
        // This request is a plain form post with no sign field, and each of the three timeouts is
        // 30 seconds.
        OkHttpUtils.post().params(params).url(SITE_URL + uri)
                .build().connTimeOut(30 * 1000)
                .readTimeOut(30 * 1000)
                .writeTimeOut(30 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        networkError(onNetCallBack);
                    }

                    @Override
                    public void onResponse(String response) {
                        Logs.logE(response);
                        // An empty body ends the request silently, with no callback.
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        BaseBean baseBean = null;
                        try {
                            // Gson throws on malformed JSON. The catch shows a generic toast and
                            // returns without calling any callback method.
                            baseBean = new Gson().fromJson(response, BaseBean.class);
                        } catch (Exception e) {
                            AppUtils.toast("服务开小差了...");
                            return;
                        }
                        responseResult(onNetCallBack, baseBean, response);
                    }
                });
    }


    /**
     * Sends the parameters as a signed JSON body. The session fields are added only when a user is
     * logged in.
     */
    public void put(String uri, Map<String, String> params, final OnNetCallBack onNetCallBack) {
        if (!AppUtils.judgeNetConnected(AppAplication.getInstance())) {
            AppUtils.toast("请检查网络!");
            return;
        }
        params.put("systemType", "android");
        params.put("versionNum", AppUtils.getAppVersionCode(AppAplication.getInstance()) + "");
        Logs.logE("请求接口   " + SITE_URL + uri);
        Map<String, String> map = new HashMap<>();
        // Both fields are put into the caller's params as well as the copy, so the caller's map
        // keeps the token afterwards.
        if (UserManager.isLoggedIn()) {
            params.put("loginToken", UserManager.getUser().getToken());
            params.put("userId", UserManager.getUser().getCustomer().getCustomerId() + "");
        }
        map.putAll(params);

        // sign is first present with an empty value, so the hashed JSON includes "sign":"" and the
        // real digest then overwrites it. For example, {a:"1"} is hashed as {"a":"1","sign":""}
        // followed by appKey.
        String sign = "";
        map.put("sign", sign);
        // MapSortField sorts the keys, so the signed string does not depend on HashMap iteration
        // order.
        sign = JSON.toJSONString(map, SerializerFeature.MapSortField);
        sign = MD5Util.getMD5String(sign + appKey);
        map.put("sign", sign);

        // 登录令牌不写入日志
        for (String key : map.keySet()) {
            // The token is masked so it is never written to the log.
            Logs.logE(key + " : " + ("loginToken".equals(key) ? "***" : map.get(key)));
        }
        // Removing the token from a copy keeps it in the map that is actually sent.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("loginToken");
        Logs.logE(new Gson().toJson(logMap));
        // The body is Gson JSON percent-encoded by URLEncoder, so {"a":"1"} travels as
        // %7B%22a%22%3A%221%22%7D. Each timeout is 50 seconds.
        OkHttpUtils.postString().params(map)
                .content(URLEncoder.encode(new Gson().toJson(map)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .url(SITE_URL + uri)
                .build().connTimeOut(50 * 1000)
                .readTimeOut(50 * 1000)
                .writeTimeOut(50 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        networkError(onNetCallBack);
                    }

                    @Override
                    public void onResponse(String response) {
                        Logs.logE(response);
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        BaseBean baseBean = null;
                        try {
                            baseBean = new Gson().fromJson(response, BaseBean.class);
                        } catch (Exception e) {
                            AppUtils.toast("服务开小差了...");
                            return;
                        }
                        responseResult(onNetCallBack, baseBean, response);
                    }
                });
    }

    // 请求没有到达服务或没有完整返回
    private void networkError(OnNetCallBack onNetCallBack) {
        AppUtils.toast("请检查网络!");
        onNetCallBack.error("请检查网络!");
    }

    /**
     * Routes on BaseBean's code. Codes 0 and 555 both pass the raw response to succeed(). Code 500
     * shows a toast and calls failed(). Codes 401 and 402 clear the stored user, open
     * LoginActivity and call gologin(). Code 101 only posts a VerssionEvent. Any other code calls
     * failed() and then shows a toast. A null bean is ignored.
     */
    private void responseResult(OnNetCallBack onNetCallBack, BaseBean baseBean, String response) {
        if (baseBean != null) {
            if (baseBean.getCode() == 0) {
                onNetCallBack.succeed(response);
            } else if (555 == baseBean.getCode()) {
                onNetCallBack.succeed(response);
            } else if (500 == baseBean.getCode()) {
                AppUtils.toast(baseBean.getMsg());
                onNetCallBack.failed(baseBean.getMsg());
            } else if (401 == baseBean.getCode() || 402 == baseBean.getCode()) {
                AppUtils.toast(baseBean.getMsg());
                UserManager.setUser(null);
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application context, not from an activity.
                AppAplication.getInstance().startActivity(new Intent(AppAplication.getInstance(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                onNetCallBack.gologin();
            } else if (101 == baseBean.getCode()) {
                // No callback method is called for this code, so callers get no result for this
                // request.
                EventBus.getDefault().post(new VerssionEvent());
            } else {
                onNetCallBack.failed(baseBean.getMsg());
                AppUtils.toast(baseBean.getMsg());
            }
        }
    }

    /**
     * 请求完整url get
     */
    public void get(String url, Map<String, String> params, final OnNetCallBack onNetCallBack) {
        // The url is used as given, with no SITE_URL prefix, and no systemType, version or sign
        // fields are added.
        if (!AppUtils.judgeNetConnected(AppAplication.getInstance())) {
            AppUtils.toast("请检查网络!");
            return;
        }
        // Filtering a copy leaves the caller's map untouched and avoids modifying params while
        // iterating it. For example, {page:"1", kw:""} sends only page=1.
        Map<String, String> map = new HashMap<>();
        map.putAll(params);
        Iterator<String> names = params.keySet().iterator();
        while (names.hasNext()) {
            String key = names.next();
            if (TextUtils.isEmpty(params.get(key)))
                map.remove(key);
        }
        names = map.keySet().iterator();
        while (names.hasNext()) {
            String key = names.next();
            Logs.logI(key + " : " + map.get(key));
        }
        // No timeouts are set here.
        OkHttpUtils.get().url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                networkError(onNetCallBack);
            }

            @Override
            public void onResponse(String response) {
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                BaseBean baseBean = null;
                try {
                    baseBean = new Gson().fromJson(response, BaseBean.class);
                } catch (Exception e) {
                    AppUtils.toast("服务开小差了...");
                    return;
                }
                responseResult(onNetCallBack, baseBean, response);
            }
        });
    }

    /**
     * 请求接口 get
     */
    public void get(String uri, final OnNetCallBack onNetCallBack) {
        // Requests SITE_URL + uri with no query parameters.
        if (!AppUtils.judgeNetConnected(AppAplication.getInstance())) {
            AppUtils.toast("请检查网络!");
            return;
        }
        Logs.logE("请求接口   " + SITE_URL + uri);
        OkHttpUtils.get().url(SITE_URL + uri).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                networkError(onNetCallBack);
            }

            @Override
            public void onResponse(String response) {
                Logs.logE(response);
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                BaseBean baseBean = null;
                try {
                    baseBean = new Gson().fromJson(response, BaseBean.class);
                } catch (Exception e) {
                    AppUtils.toast("服务开小差了...");
                    return;
                }
                responseResult(onNetCallBack, baseBean, response);
            }
        });
    }

    /**
     * 请求接口 post
     */
    public void post(String uri, Map<String, String> params, final OnNetCallBack onNetCallBack) {
        if (!AppUtils.judgeNetConnected(AppAplication.getInstance())) {
            AppUtils.toast("请检查网络!");
            return;
        }
        params.put("systemType", "android");
        params.put("versionNum", AppUtils.getAppVersionCode(AppAplication.getInstance()) + "");
        Logs.logE("请求接口   " + SITE_URL + uri);
        if (params != null) {
            Map<String, String> map = new HashMap<>();
            map.putAll(params);
            // Entries with empty or null values are removed before signing, so they are neither
            // sent nor hashed.
            Iterator<String> names = params.keySet().iterator();
            while (names.hasNext()) {
                String key = names.next();
                if (TextUtils.isEmpty(params.get(key)))
                    map.remove(key);
            }
            map.put("sign", "");
            String sign = "";
            // Unlike put, puts and upload, this uses Gson without key sorting, so the hashed
            // string follows the HashMap's own key order.
            String jsonStr = new Gson().toJson(map);
            Logs.logE(jsonStr);
            sign = MD5Util.getMD5String(jsonStr + appKey);
            map.put("sign", sign);
            names = map.keySet().iterator();
            while (names.hasNext()) {
                String key = names.next();
                Logs.logE(key + " : " + map.get(key));
            }
            // From here on the signed copy is sent. The caller's map keeps systemType and
            // versionNum but not sign.
            params = map;
        }
        // The content type is set explicitly to form encoding.
        OkHttpUtils.post()
                .addHeader("Content-type", "application/x-www-form-urlencoded")
                .url(SITE_URL + uri)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        networkError(onNetCallBack);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        BaseBean baseBean = null;
                        try {
                            baseBean = new Gson().fromJson(response, BaseBean.class);
                        } catch (Exception e) {
                            AppUtils.toast("服务开小差了...");
                            return;
                        }
                        responseResult(onNetCallBack, baseBean, response);
                    }
                });
    }

    /**
     * 请求接口 post json
     */
    public void puts(String uri, Map<String, Object> params, final OnNetCallBack onNetCallBack) {
        // Values may be any Object, and fastjson and Gson serialize them in the sign and the body.
        // This method does not check connectivity.
        params.put("systemType", "android");
        params.put("versionNum", AppUtils.getAppVersionCode(AppAplication.getInstance()) + "");
        Logs.logE("请求接口   " + SITE_URL + uri);
        Map<String, Object> map = new HashMap<>();
        map.putAll(params);
        Iterator<String> names = params.keySet().iterator();
        while (names.hasNext()) {
            String key = names.next();
            TextUtils.isEmpty(String.valueOf(params.get(key)));
        }
        map.put("sign", "");
        String sign = "";
        //请求参数json串
        sign = JSON.toJSONString(map, SerializerFeature.MapSortField);
        sign = MD5Util.getMD5String(sign + appKey);
        map.put("sign", sign);

        names = map.keySet().iterator();
        while (names.hasNext()) {
            String key = names.next();
            Logs.logE(key + " : " + map.get(key));
        }
        // The body is the percent-encoded Gson JSON of the signed map, with no timeouts set here.
        OkHttpUtils.postString()
                .content(URLEncoder.encode(new Gson().toJson(map)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .url(SITE_URL + uri)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        networkError(onNetCallBack);
                    }

                    @Override
                    public void onResponse(String response) {
                        Logs.logE(response);
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        BaseBean baseBean = null;
                        try {
                            baseBean = new Gson().fromJson(response, BaseBean.class);
                        } catch (Exception e) {
                            AppUtils.toast("服务开小差了...");
                            return;
                        }
                        responseResult(onNetCallBack, baseBean, response);
                    }
                });
    }

    /**
     * 上传文件方法
     */
    public RequestCall upload(String uri, Map<String, File> files, Map<String, String> textParams, final OnNetCallBack onNetCallBack) {
        // Builds a multipart form. The RequestCall is returned, so the caller holds a handle to
        // the request that is already executing.
        PostFormBuilder postFormBuilder = OkHttpUtils.
                post().addHeader("Content-type", "multipart/form-data");
        Logs.logE("请求接口   " + SITE_URL + uri);
        if (files != null) {
            Iterator<String> names = files.keySet().iterator();
            while (names.hasNext()) {
                String key = names.next();
                // Each file is sent under its map key, with the file's own name as the part's
                // filename.
                postFormBuilder.addFile(key, files.get(key).getName(), files.get(key));
            }
        }
        if (textParams != null) {
            // Empty text values are dropped from a copy, the same way post does it.
            Map<String, String> tmp = new HashMap<String, String>();
            tmp.putAll(textParams);
            Iterator<String> names = textParams.keySet().iterator();
            while (names.hasNext()) {
                String key = names.next();
                if (TextUtils.isEmpty(textParams.get(key))) {
                    tmp.remove(key);
                }
            }
            textParams = tmp;
        }
        if (files != null) {
            Iterator<String> names = files.keySet().iterator();
            while (names.hasNext()) {
                String key = names.next();
                Logs.logE(key + " : " + files.get(key).getAbsolutePath());
            }
        }
        // textParams is used here without a null check, so callers pass a map even when there are
        // no text fields. The sign covers only the text fields, not the files.
        textParams.put("sign", "");
        String sign = "";
        //请求参数json串
        sign = JSON.toJSONString(textParams, SerializerFeature.MapSortField);
        sign = MD5Util.getMD5String(sign + appKey);
        textParams.put("sign", sign);
        Iterator<String> names = textParams.keySet().iterator();
        while (names.hasNext()) {
            String key = names.next();
            Logs.logE(key + " : " + textParams.get(key));
        }
        RequestCall requestCall = postFormBuilder.params(textParams).url(SITE_URL + uri).build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // Only this path logs the exception text before the shared error handling.
                Logs.logE(e.toString());
                networkError(onNetCallBack);
            }

            @Override
            public void onResponse(String response) {
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                BaseBean baseBean = null;
                try {
                    baseBean = new Gson().fromJson(response, BaseBean.class);
                } catch (Exception e) {
                    AppUtils.toast("服务开小差了...");
                    return;
                }
                responseResult(onNetCallBack, baseBean, response);
            }
        });
        return requestCall;
    }
}
