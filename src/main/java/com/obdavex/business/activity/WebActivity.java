/*
 * Hosts a JS-bridge web page whose url and name arrive as intent extras, and links that page to
 * the shopping cart. onCreate reads the extras, registers for cart-update events and shows a cart
 * badge only for one particular page name; init then loads the page and registers the
 * "submitFromWeb" bridge handler. That handler either opens a product detail screen or sends a
 * quantity update to the server. On success it posts an UpdateShoppingCarEvent, which comes back
 * to getCount and refreshes the badge, and it calls the page's addCart function. Sharing goes
 * through a permission request whose result starts starShare.
 */
package com.obdavex.business.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.bean.AddOrDeleteShoppingCarBean;
import com.obdavex.business.bean.AddShoppingBean;
import com.obdavex.business.bean.ShoppingCarCountBean;
import com.obdavex.business.event.UpdateShoppingCarEvent;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.logs.Logs;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebActivity extends TitleBarActivity {
    @BindView(R.id.webview)
    BridgeWebView webView;
    private String url;
    private String webname;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        url = getIntent().getStringExtra("webview_url");
        Logs.logE(url);
        webname = getIntent().getStringExtra("webview_name");
        getIntent().getBooleanExtra("webview_isshare", false);
        // The check stops a repeated call from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only the page whose name equals this literal gets the cart icon, the count request and a
        // visible badge. Any other name, including a missing extra (null), hides the badge.
        if ("专题页".equals(webname)) {
            setRightImageview(R.mipmap.gouwuche);
            showTopRightCount();
            badgeViews.setVisibility(View.VISIBLE);
        } else badgeViews.setVisibility(View.GONE);

        setTitle(webname);

        init();
    }

    /**
     * Runs for every posted UpdateShoppingCarEvent, including the one this activity posts after a
     * successful quantity change. The badge is therefore fetched again from the server rather than
     * adjusted locally.
     */
    @Subscribe
    public void getCount(UpdateShoppingCarEvent event) {
        showTopRightCount();
    }

    /**
     * Requests the cart count with an empty parameter map. The valid commodity count is parsed as
     * an int and capped for display: 120 shows "99+" and 7 shows "7", while a response without
     * data shows "0". The failure callbacks leave the badge as it was.
     */
    private void showTopRightCount() {
        Map<String, String> maps = new HashMap<>();
        new OkHttps().put("shoppingTrolley/count", maps, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                ShoppingCarCountBean countBean = new Gson().fromJson(json, ShoppingCarCountBean.class);
                if (countBean.getData() != null) {
                    int dataBeanCount = Integer.valueOf(countBean.getData().getValidCommodityCount());
                    badgeViews.setText(dataBeanCount > 99 ? "99+" : dataBeanCount + "");
                } else {
                    badgeViews.setText("0");
                }
            }

            @Override
            public void error(String json) {

            }

            @Override
            public void failed(String json) {

            }

            @Override
            public void gologin() {

            }
        });
    }

    private void init() {
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient());

        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // From Lollipop on, mixed content is never allowed, so an https page cannot load http
        // subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // The page calls this handler with a JSON string. The callBackFunction is not used; the
        // reply goes back through evaluateJavascript instead.
        webView.registerHandler("submitFromWeb", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                final AddOrDeleteShoppingCarBean bean = new Gson().fromJson(s, AddOrDeleteShoppingCarBean.class);
                // A link-detail request only navigates, passing the commodity id under
                // "commodityid"; no server call is made.
                if (bean.isLinkDetail()) {
                    startActivity(new Intent(WebActivity.this, DrugDetailsActivity.class).
                            putExtra("commodityid", bean.getCommodityId()));
                } else {
                    // The quantity is turned into a String because the parameter map holds only
                    // strings.
                    Map<String, String> map = ApiModel.addShopping(bean.getCommodityId(), bean.getCommodityNumber() + "");
                    new OkHttps().put("shoppingTrolley/updateCommodityNumber", map, new OkHttps.OnNetCallBack() {
                        @Override
                        public void succeed(String json) {

                            // Posting here reaches getCount in this activity and any other
                            // subscriber, so cart counts refresh after every successful update.
                            EventBus.getDefault().post(new UpdateShoppingCarEvent());


                            AddShoppingBean shoppingBean = new Gson().fromJson(json, AddShoppingBean.class);

                            // Gson turns the combined text into a quoted JSON string literal, so
                            // addCart receives a single string argument. For index 2 and data
                            // printing as 5, the script becomes javascript:addCart("2,5").
                            String cartArgument = new Gson().toJson(bean.getIndex() + "," + shoppingBean.getData());
                            webView.evaluateJavascript("javascript:addCart(" + cartArgument + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }

                        @Override
                        public void error(String json) {
                        }

                        @Override
                        public void failed(String json) {
                        }

                        @Override
                        public void gologin() {

                        }
                    });
                }

            }
        });
    }

    /**
     * The base handler runs first; on that one page the right icon then opens ShoppingCarActivity.
     */
    @Override
    protected void right(View view) {
        super.right(view);
        if ("专题页".equals(webname)) {
            startActivity(new Intent(this, ShoppingCarActivity.class));
        }
    }

    /**
     * From Android M on, storage permissions are requested with code 123 and sharing continues in
     * onRequestPermissionsResult. Older versions grant these permissions at install, so sharing
     * starts at once.
     */
    private void share() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
        } else {
            starShare();
        }

    }

    /**
     * Shares the current url as a web link with a fixed thumbnail, title and description. Only the
     * two WEIXIN targets are offered, and no result callback is set.
     */
    private void starShare() {

        UMWeb web = new UMWeb(url);
        UMImage thumb = new UMImage(this, "https://p1.ssl.qhimg.com/t019df6761242e8a606.jpg");
        web.setTitle("你笑起来真好看");//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription("这里是描述");//描述
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)

                .setCallback(null)
                .open();
    }

    /**
     * The request code is not checked: any permission result starts sharing as long as
     * write-storage access is granted, and nothing happens if it was refused.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            starShare();
        }
    }


}
