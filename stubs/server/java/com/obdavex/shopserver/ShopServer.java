/*
 * Stand-in for the shop's API server, written for this project from the app's calls (internet.OkHttps,
 * ApiModel and the beans). JDK HttpServer + Gson; every answer is computed from the request and the
 * in-memory ShopState. Holds the SMS gateway stand-in (prints each code) and the billing stand-in
 * (answers unpaid unless a test calls setPaid(true)).
 */
package com.obdavex.shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdavex.shopserver.ShopState.CartRow;
import com.obdavex.shopserver.ShopState.Cert;
import com.obdavex.shopserver.ShopState.CertType;
import com.obdavex.shopserver.ShopState.Customer;
import com.obdavex.shopserver.ShopState.Good;
import com.obdavex.shopserver.ShopState.Invoice;
import com.obdavex.shopserver.ShopState.Item;
import com.obdavex.shopserver.ShopState.Order;
import com.obdavex.shopserver.ShopState.Pkg;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ShopServer {
    private static final String API = "/api/api-b2b-app/";
    private static final String[] STATUS_TEXT = {"", "认证后可见", "已下架", "超出经营范围", "已下架", "已下架", "已售空"};
    private static final String[] COUNTS = {"waitPayCount", "payCount", "outOfTheLibraryCount", "deliveryCount", "endCount"};
    // order list tabs "0".."5": the order states each shows (全部, 待付款, 已付款, 待出库, 配送中, 已完成)
    private static final int[][] TABS = {{0, 99}, {2, 2}, {3, 3}, {4, 6}, {7, 8}, {9, 9}};
    private static final long PAY_MILLIS = 30 * 60 * 1000;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private ShopState s;
    private boolean paid;

    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public ShopServer(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        reset();
    }

    public ShopServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    private int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    public synchronized void reset() {
        s = ShopState.load(gson);
        paid = false;
    }

    public synchronized String lastSmsCode(String phone) {
        return s.lastSms.get(phone);
    }

    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    // test hooks for states no call of the app reaches: a good goes off the shelf; fields of an order or of
    // the customer with that phone are overwritten from a JSON object
    public synchronized void takeOffShelf(String commodityId) {
        good(commodityId).onShelf = false;
    }

    public synchronized void patchOrder(String orderId, String json) {
        for (Customer c : s.customers) {
            for (int i = 0; i < c.orders.size(); i++) {
                if (c.orders.get(i).orderId.equals(orderId)) {
                    c.orders.set(i, patched(c.orders.get(i), json, Order.class));
                }
            }
        }
    }

    public synchronized void setCustomer(String phone, String json) {
        Customer c = find(1, phone);
        s.customers.set(s.customers.indexOf(c), patched(c, json, Customer.class));
    }

    private <T> T patched(T o, String json, Class<T> type) {
        return gson.fromJson(merge(gson.toJsonTree(o).getAsJsonObject(), new JsonParser().parse(json).getAsJsonObject()), type);
    }

    public static void main(String[] args) {
        System.out.println(new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start().baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        synchronized (this) {
            out = path.startsWith("/files/") ? s.files.get(path.substring(7)) : null;
            if (out != null) {
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else {
                JsonObject answer = path.startsWith(API) ? answer(path.substring(API.length()), body.toString("UTF-8")) : null;
                if (answer == null) {
                    status = 404;
                    answer = msg(500, "接口不存在");
                }
                // paths on this server ("/files/x") are sent as full URLs
                out = gson.toJson(answer).replace("\"/files/", "\"http://127.0.0.1:" + port() + "/files/").getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // a HEAD answer (the image pager's existence check) has headers only
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : out.length);
        if (!head) {
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    // the body is URLEncoder.encode(json of a String map); null for an unknown uri
    private JsonObject answer(String uri, String body) {
        try {
            Map<String, String> p = new HashMap<>();
            if (!body.trim().isEmpty()) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(URLDecoder.decode(body, "UTF-8")).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    p.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
            expire();
            return call(uri, p, s.tokens.containsKey(p.get("loginToken")) ? find(0, s.tokens.get(p.get("loginToken"))) : null);
        } catch (Refused r) {
            return msg(r.code, r.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return msg(500, "参数错误");
        }
    }

    private JsonObject call(String uri, Map<String, String> p, Customer me) {
        String phone = p.get("phone");
        Customer c;
        switch (uri) {
            case "home/kefuPhone":
                return ok(s.serviceNumber);
            case "login/pwlogin":
                c = find(1, phone) != null ? find(1, phone) : find(2, phone);
                check(c != null && c.password.equals(p.get("password")), "账号或密码错误");
                return login(c);
            case "login/smsCodeLogin":
                return sms("login", registered(phone).phone);
            case "login/codeLogin":
                useCode("login", registered(phone).phone, p.get("code"));
                return login(registered(phone));
            case "login/smsCodeRegister":
                check(phone != null && phone.matches("1[3-9]\\d{9}"), "手机号格式不正确");
                check(find(1, phone) == null, "该手机号已注册");
                return sms("register", phone);
            case "login/checkInvitedCode":
                return ok(String.valueOf(s.invitationCodes.contains(p.get("invitedCode"))));
            case "login/register":
                check(find(1, phone) == null, "该手机号已注册");
                check(empty(p.get("invitedCode")) || s.invitationCodes.contains(p.get("invitedCode")), "邀请码无效");
                check(!empty(p.get("password")), "请设置密码");
                useCode("register", phone, p.get("code"));
                String token = UUID.randomUUID().toString();
                s.registrations.put(token, new String[]{phone, p.get("password")});
                return ok(token);
            case "login/registerInfo":
                return registerInfo(p);
            case "login/smsCodeFindPwd":
                return sms("reset", registered(phone).phone);
            case "login/findPwd":
                useCode("reset", registered(phone).phone, p.get("code"));
                token = UUID.randomUUID().toString();
                s.resetTokens.put(phone, token);
                return ok(token);
            case "login/resetPwd":
                c = registered(phone);
                check(p.get("token") != null && p.get("token").equals(s.resetTokens.get(phone)), "重置凭证无效，请重新获取验证码");
                check(!empty(p.get("password")), "请设置密码");
                s.resetTokens.remove(phone);
                c.password = p.get("password");
                return ok(null);
            case "commodity/list":
            case "commodity/otherCommodity":
                Good current = uri.endsWith("list") ? null : good(p.get("commodityId"));
                JsonArray list = new JsonArray();
                for (Good g : s.goods) {
                    if (current == null ? g.onShelf : g.supplierName.equals(current.supplierName) && (g.onShelf || g == current)) {
                        list.add(merge(pick(g, "commodityId drugName drugCommonName price"), obj("drugImg", drugImg(g))));
                    }
                }
                return ok(list);
            case "commodity/getInfo":
                return ok(detail(good(p.get("commodityId")), me));
            case "headline/list":
                return merge(msg(0, "操作成功"), obj("page", page(s.headlines, p)));
        }
        if (!uri.matches("(mallCustomer|shoppingTrolley|order)/\\w+|file/uploadToRedis")) {
            return null;
        }
        if (me == null) {
            throw new Refused(401, "请先登录");
        }
        return mine(uri, p, me, phone);
    }

    // calls that need the login token
    private JsonObject mine(String uri, Map<String, String> p, Customer me, String phone) {
        int n = 0;
        switch (uri) {
            case "mallCustomer/getInfo":
                return ok(customerJson(me));
            case "mallCustomer/upPwd":
                check(me.password.equals(p.get("oldPassword")), "原密码错误");
                check(!empty(p.get("newPassword")), "请输入新密码");
                me.password = p.get("newPassword");
                return ok(null);
            case "mallCustomer/getUpPhoneSmsOne":
                check(me.phone.equals(phone), "手机号与当前账号不一致");
                return sms("oldPhone", phone);
            case "mallCustomer/checkUpPhoneSmsOne":
                check(me.phone.equals(phone), "手机号与当前账号不一致");
                useCode("oldPhone", phone, p.get("code"));
                s.phoneStepOne.add(me.customerId);
                return msg(0, "验证成功，请绑定新手机号");
            case "mallCustomer/getUpPhoneSmsTwo":
            case "mallCustomer/checkUpPhoneSmsTwo":
                check(s.phoneStepOne.contains(me.customerId), "请先验证原手机号");
                check(phone != null && phone.matches("1[3-9]\\d{9}"), "手机号格式不正确");
                check(find(1, phone) == null, "该手机号已注册");
                if (uri.startsWith("mallCustomer/get")) {
                    return sms("newPhone", phone);
                }
                useCode("newPhone", phone, p.get("code"));
                s.phoneStepOne.remove(me.customerId);
                me.phone = phone;
                return msg(0, "更换成功");
            case "mallCustomer/invoiceList":
                return ok(me.invoices);
            case "mallCustomer/certificateList":
                JsonArray list = new JsonArray();
                for (CertType t : s.certificateTypes) {
                    Cert v = me.certificates.containsKey(t.certificateTypeId) ? me.certificates.get(t.certificateTypeId) : new Cert();
                    list.add(merge(gson.toJsonTree(t).getAsJsonObject(), gson.toJsonTree(v).getAsJsonObject()));
                }
                return ok(obj("customerTypeId", s.customerTypeId, "certificatesList", list));
            case "mallCustomer/upCertificate":
                for (CertType t : s.certificateTypes) {
                    n += t.certificateTypeId.equals(p.get("certificateTypeId")) ? 1 : 0;
                }
                check(n > 0, "证件类型不存在");
                me.certificates.put(p.get("certificateTypeId"), gson.fromJson(gson.toJson(p), Cert.class));
                if (me.auditStatus == 0 || me.auditStatus == 2) {
                    me.auditStatus = 3;
                }
                return ok(null);
            case "file/uploadToRedis":
                return ok("/files/" + store(p.get("file")));
            case "order/uploadTelegraphicTransferFile":
                String ottId = s.nextId();
                s.otts.put(me.customerId + ":" + ottId, "/files/" + store(p.get("file")));
                return ok(ottId);
            case "shoppingTrolley/count":
                for (CartRow r : me.cart) {
                    n += status(good(r.commodityId), me) == 0 ? 1 : 0;
                }
                return ok(obj("validCommodityCount", String.valueOf(n)));
            case "shoppingTrolley/add":
            case "shoppingTrolley/updateCommodityNumber":
                Good g = good(p.get("commodityId"));
                n = num(p.get("commodityNumber"), 0);
                boolean add = uri.endsWith("add");
                if (!add && n <= 0) {
                    me.cart.remove(row(me, g.commodityId, false));
                    return ok(0);
                }
                check(status(g, me) == 0, "商品不可采购");
                check(n > 0, "商品数量不正确");
                CartRow row = row(me, g.commodityId, true);
                row.commodityNumber = add ? row.commodityNumber + n : n;
                return ok(row.commodityNumber);
            case "shoppingTrolley/list":
                JsonArray valid = new JsonArray(), invalid = new JsonArray();
                for (CartRow r : me.cart) {
                    g = good(r.commodityId);
                    int status = status(g, me);
                    (status == 0 ? valid : invalid).add(merge(pick(g, "commodityId drugName drugCommonName specifications "
                                    + "manufacturer dateExpiration supplierName price mediumPackage largePackage packageUnit"),
                            obj("shoppingTrolleyId", r.shoppingTrolleyId, "drugImg", drugImg(g), "commodityStatus", status,
                                    "commodityNumber", r.commodityNumber)));
                }
                return ok(obj("shoppingTrolleyList", valid, "invalidShoppingTrolleyList", invalid));
            case "shoppingTrolley/delete":
                for (String id : text(p.get("shoppingTrolleyIds")).split(",")) {
                    me.cart.remove(rowById(me, id));
                }
                return ok(null);
            case "shoppingTrolley/settle":
                return settle(me, p.get("shoppingTrolleyIds"));
            case "order/create":
                return createOrder(me, p);
            case "order/list":
                list = new JsonArray();
                for (int i = me.orders.size() - 1; i >= 0; i--) {
                    Order o = me.orders.get(i);
                    if (inTab(o.orderStatus, p.get("orderStatus")) && (empty(p.get("keyword")) || o.orderCode.contains(p.get("keyword")))) {
                        list.add(merge(pick(o, "orderId orderCode orderStatus orderTime payPrice payType ottId"), payEndTime(o)));
                    }
                }
                return ok(page(list, p));
            case "order/orderCount":
                JsonObject counts = new JsonObject();
                for (int tab = 1; tab <= 5; tab++) {
                    n = 0;
                    for (Order o : me.orders) {
                        n += inTab(o.orderStatus, "" + tab) ? 1 : 0;
                    }
                    counts.addProperty(COUNTS[tab - 1], n);
                }
                return ok(counts);
        }
        Order o = order(me, p.get("orderId"));
        switch (uri) {
            case "order/detail":
                return ok(orderDetail(o));
            case "order/cancel":
                check(o.orderStatus == 2, "订单状态不允许此操作");
                cancel(me, o, "用户取消");
                return ok(null);
            case "order/confirm":
                check(o.orderStatus == 7 || o.orderStatus == 8, "订单状态不允许此操作");
                o.orderStatus = 9;
                return ok(null);
            case "order/again":
                for (Item it : o.items) {
                    if (status(good(it.commodityId), me) == 0) {
                        row(me, it.commodityId, true).commodityNumber += it.commodityNumber;
                        n++;
                    }
                }
                check(n > 0, "商品不可采购");
                return ok(null);
            case "order/orderExpressDetail":
                JsonArray list = new JsonArray();
                for (Pkg k : o.packages) {
                    list.add(pick(k, "expressName waybillCode traces"));
                }
                return ok(list);
            case "order/saveOrderOtt":
                check(o.orderStatus == 2 && o.payType == 2, "订单状态不允许此操作");
                String path = s.otts.get(me.customerId + ":" + p.get("ottId"));
                check(path != null, "电汇凭证不存在");
                o.ottId = p.get("ottId");
                o.ottStatus = "0";
                o.webPath = path;
                return ok(null);
            case "order/pay":
                String channel = p.get("payChannel");
                check(o.orderStatus == 2 && o.payType == 1, "订单状态不允许此操作");
                check("1".equals(channel) || "2".equals(channel), "支付方式不正确");
                // Whether a payment went through comes only from the paid flag that setPaid sets,
                // with no check against the chosen payment channel as the shop's server would
                // make.
                if (!paid) {
                    return ok("false");
                }
                o.orderStatus = 3;
                o.payChannel = "1".equals(channel) ? "微信支付" : "支付宝";
                o.payTime = now(System.currentTimeMillis());
                return ok("true");
        }
        return null;
    }

    // ---- accounts ----

    private JsonObject login(Customer c) {
        String token = UUID.randomUUID().toString();
        s.tokens.put(token, c.customerId);
        return merge(msg(0, "登录成功"), obj("token", token, "customer", customerJson(c)));
    }

    private JsonObject registerInfo(Map<String, String> p) {
        String[] reg = s.registrations.get(p.get("token"));
        check(reg != null, "注册信息已失效，请重新注册");
        check(!empty(p.get("companyName")) && !empty(p.get("address")) && !empty(p.get("linkName")) && !empty(p.get("region")),
                "请完善注册信息");
        check(find(1, reg[0]) == null, "该手机号已注册");
        Customer c = new Customer();
        c.customerId = s.nextId();
        c.companyName = p.get("companyName");
        c.address = p.get("address");
        c.linkName = p.get("linkName");
        c.region = p.get("region");
        c.phone = reg[0];
        c.password = reg[1];
        for (int n = s.customers.size() + 1; c.loginName == null || find(2, c.loginName) != null; n++) {
            c.loginName = String.format("YC%06d", n);
        }
        s.customers.add(c);
        s.registrations.remove(p.get("token"));
        return ok(c.loginName);
    }

    private JsonObject sms(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        s.sms.put(purpose + ":" + phone, code);
        s.lastSms.put(phone, code);
        // The code is only printed to standard output and kept for lastSmsCode, where the shop's
        // server would text it to the phone through its SMS gateway.
        System.out.println("[短信] " + phone + " 验证码 " + code);
        return msg(0, "验证码已发送");
    }

    // a verified code is used up
    private void useCode(String purpose, String phone, String code) {
        check(code != null && code.equals(s.sms.get(purpose + ":" + phone)), "验证码错误");
        s.sms.remove(purpose + ":" + phone);
    }

    private Customer registered(String phone) {
        Customer c = find(1, phone);
        check(c != null, "该手机号未注册");
        return c;
    }

    // the customer whose id (0), phone (1) or login name (2) is v
    private Customer find(int field, String v) {
        for (Customer c : s.customers) {
            if ((field == 0 ? c.customerId : field == 1 ? c.phone : c.loginName).equals(v)) {
                return c;
            }
        }
        return null;
    }

    private JsonObject customerJson(Customer c) {
        return pick(c, "customerId loginName auditStatus partnerPhone partnerLinkName companyName phone remark "
                + "certificatesValidity balance linkName address region");
    }

    // ---- goods and cart ----

    private Good good(String id) {
        for (Good g : s.goods) {
            if (g.commodityId.equals(id)) {
                return g;
            }
        }
        throw no("商品不存在");
    }

    // 0 可采购, 1 未认证, 2 已下架, 3 超出经营范围, 6 已售空
    private int status(Good g, Customer c) {
        if (c == null || c.auditStatus != 1) {
            return 1;
        }
        return !g.onShelf ? 2 : g.outOfScope ? 3 : num(g.repertory, 0) <= 0 ? 6 : 0;
    }

    private static String drugImg(Good g) {
        return g.imgArr.isEmpty() ? "" : g.imgArr.get(0);
    }

    private JsonObject detail(Good g, Customer me) {
        CartRow r = me == null ? null : row(me, g.commodityId, false);
        int status = status(g, me);
        return merge(pick(g, "price isRetail mediumPackage largePackage commodityId drugCommonName drugName repertory "
                        + "specifications manufacturer dateExpiration packageUnit supplierName drugSkuCode productionBatch "
                        + "productionDate dosageForm approveNumber majorFunctions store usageDosage imgArr"),
                obj("commodityStatus", String.valueOf(status), "commodityStatusStr", STATUS_TEXT[status],
                        "shopCarCommodityNum", r == null ? 0 : r.commodityNumber));
    }

    // this customer's row for a commodity; create: a new empty row when there is none
    private CartRow row(Customer me, String commodityId, boolean create) {
        for (CartRow r : me.cart) {
            if (r.commodityId.equals(commodityId)) {
                return r;
            }
        }
        if (!create) {
            return null;
        }
        CartRow r = new CartRow();
        r.shoppingTrolleyId = s.nextId();
        r.commodityId = commodityId;
        me.cart.add(r);
        return r;
    }

    private static CartRow rowById(Customer me, String id) {
        for (CartRow r : me.cart) {
            if (r.shoppingTrolleyId.equals(id.trim())) {
                return r;
            }
        }
        return null;
    }

    // the checked rows, all in this customer's cart and purchasable
    private List<CartRow> checkedRows(Customer me, String ids) {
        List<CartRow> rows = new ArrayList<>();
        for (String id : text(ids).split(",")) {
            if (!id.trim().isEmpty()) {
                CartRow r = rowById(me, id);
                check(r != null, "购物车商品不存在");
                check(status(good(r.commodityId), me) == 0, "商品不可采购");
                rows.add(r);
            }
        }
        check(!rows.isEmpty(), "请选择商品");
        return rows;
    }

    // {goods, carriage, total}
    private BigDecimal[] prices(List<CartRow> rows) {
        BigDecimal goods = BigDecimal.ZERO;
        for (CartRow r : rows) {
            goods = goods.add(money(good(r.commodityId).price).multiply(BigDecimal.valueOf(r.commodityNumber)));
        }
        BigDecimal carriage = goods.compareTo(money(s.freeCarriageThreshold)) >= 0 ? BigDecimal.ZERO : money(s.carriage);
        return new BigDecimal[]{goods, carriage, goods.add(carriage)};
    }

    // the invoice with that id, or (id null) the first of that type
    private static Invoice invoice(Customer c, String ciId, String type) {
        for (Invoice i : c.invoices) {
            if (i.ciId.equals(ciId) || ciId == null && i.invoiceType.equals(type)) {
                return i;
            }
        }
        return null;
    }

    private JsonObject settle(Customer me, String ids) {
        List<CartRow> rows = checkedRows(me, ids);
        BigDecimal[] price = prices(rows);
        BigDecimal balance = money(me.balance);
        int number = 0;
        JsonArray list = new JsonArray();
        for (CartRow r : rows) {
            Good g = good(r.commodityId);
            list.add(obj("drugImg", drugImg(g), "drugName", g.drugName, "commodityNumber", String.valueOf(r.commodityNumber)));
            number += r.commodityNumber;
        }
        Invoice preferred = me.defaultInvoiceId == null ? null : invoice(me, me.defaultInvoiceId, null);
        String cacheId = s.nextId();
        s.caches.put(me.customerId + ":" + cacheId, ids);
        return ok(obj("invoiceType", preferred == null ? "" : preferred.invoiceType,
                "invoice1", invoice(me, null, "1"), "invoice2", invoice(me, null, "2"), "orderCacheId", cacheId,
                "companyName", me.companyName, "linkName", me.linkName, "phone", me.phone, "address", me.address,
                "payTypeList", s.payTypes, "commodityPrice", fmt(price[0]), "commodityKindNumber", String.valueOf(rows.size()),
                "commodityNumber", String.valueOf(number), "list", list, "carriagePrice", fmt(price[1]),
                "totalPrice", fmt(price[2]), "balance", fmt(balance), "maxBalance", fmt(balance.min(price[2]))));
    }

    // ---- orders ----

    private JsonObject createOrder(Customer me, Map<String, String> p) {
        String key = me.customerId + ":" + p.get("orderCacheId");
        check(s.caches.containsKey(key), "订单已失效，请重新结算");
        List<CartRow> rows = checkedRows(me, s.caches.get(key));
        String ciId = empty(p.get("ciId")) ? "0" : p.get("ciId");
        check("0".equals(ciId) || invoice(me, ciId, null) != null, "发票不存在");
        BigDecimal[] price = prices(rows);
        BigDecimal balance = money(p.get("balance"));
        check(balance.signum() >= 0 && balance.compareTo(money(me.balance)) <= 0 && balance.compareTo(price[2]) <= 0, "余额抵扣金额不正确");
        long now = System.currentTimeMillis();
        Order o = new Order();
        o.orderId = s.nextId();
        o.orderCode = "DD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%03d", random.nextInt(1000));
        o.orderStatus = 2;
        o.payType = "2".equals(p.get("payType")) ? 2 : 1;
        o.orderTime = now(now);
        o.payDeadline = now + PAY_MILLIS;
        o.commodityPrice = fmt(price[0]);
        o.carriagePrice = fmt(price[1]);
        o.balancePay = fmt(balance);
        o.payPrice = fmt(price[2].subtract(balance));
        o.remark = text(p.get("remark"));
        o.ciId = ciId;
        o.consignee = me.companyName;
        o.linkName = me.linkName;
        o.consigneePhone = me.phone;
        o.consigneeAddress = me.address;
        for (CartRow r : rows) {
            Item it = new Item();
            it.commodityId = r.commodityId;
            it.commodityNumber = r.commodityNumber;
            it.price = good(r.commodityId).price;
            o.items.add(it);
        }
        me.cart.removeAll(rows);
        s.caches.remove(key);
        me.balance = fmt(money(me.balance).subtract(balance));
        me.orders.add(o);
        return ok(o.orderId);
    }

    private Order order(Customer me, String id) {
        for (Order o : me.orders) {
            if (o.orderId.equals(id)) {
                return o;
            }
        }
        throw no("订单不存在");
    }

    private static boolean inTab(int state, String tab) {
        int[] range = TABS[Math.min(5, Math.max(0, num(tab, 0)))];
        return state >= range[0] && state <= range[1];
    }

    // ms left to pay
    private JsonObject payEndTime(Order o) {
        return obj("payEndTime", o.orderStatus == 2 ? (int) Math.max(0, o.payDeadline - System.currentTimeMillis()) : 0);
    }

    // an unpaid order past its deadline is cancelled
    private void expire() {
        for (Customer c : s.customers) {
            for (Order o : c.orders) {
                if (o.orderStatus == 2 && o.payDeadline < System.currentTimeMillis()) {
                    cancel(c, o, "超时未支付");
                }
            }
        }
    }

    // the balance deduction goes back to the customer
    private void cancel(Customer c, Order o, String why) {
        o.orderStatus = 10;
        o.failMsg = why;
        c.balance = fmt(money(c.balance).add(money(o.balancePay)));
    }

    private JsonObject orderDetail(Order o) {
        JsonArray packages = new JsonArray();
        if (o.packages.isEmpty()) {
            packages.add(pkg("订单商品", "", o.items));
        }
        for (Pkg k : o.packages) {
            packages.add(pkg(k.packageName, k.waybillCode, k.commodityList));
        }
        return merge(pick(o, "carriagePrice isAllBack orderStatus payType ottId ottStatus failMsg additionalRemarks "
                        + "balancePay commodityPrice payPrice orderCode orderTime payChannel remark consignee linkName "
                        + "consigneePhone consigneeAddress webPath invoiceInfoList"), payEndTime(o),
                obj("orderHistoryTime", o.payTime, "orderCommodityPackageList", packages));
    }

    private JsonObject pkg(String name, String waybillCode, List<Item> items) {
        JsonArray list = new JsonArray();
        for (Item it : items) {
            Good g = good(it.commodityId);
            list.add(obj("commodityId", g.commodityId, "drugName", g.drugName, "drugImg", drugImg(g), "commodityNumber", it.commodityNumber));
        }
        return obj("packageName", name, "waybillCode", waybillCode, "commodityList", list);
    }

    // ---- helpers ----

    // 20 a page; page "1".."n"
    private JsonObject page(JsonArray all, Map<String, String> p) {
        int from = (Math.max(1, num(p.get("page"), 1)) - 1) * 20;
        JsonArray rows = new JsonArray();
        for (int i = from; i < all.size() && i < from + 20; i++) {
            rows.add(all.get(i));
        }
        return obj("rows", rows, "total", all.size());
    }

    // a base64 image stored under /files/; returns its name
    private String store(String base64) {
        check(!empty(base64), "请选择图片");
        byte[] bytes = Base64.getMimeDecoder().decode(base64.startsWith("data:") ? base64.substring(base64.indexOf(',') + 1) : base64);
        check(bytes.length > 0, "图片格式错误");
        String name = "up" + s.nextId() + (bytes.length > 1 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' ? ".png" : ".jpg");
        s.files.put(name, bytes);
        return name;
    }

    // these fields of src, as JSON
    private JsonObject pick(Object src, String keys) {
        JsonObject all = gson.toJsonTree(src).getAsJsonObject(), o = new JsonObject();
        for (String k : keys.split(" ")) {
            if (all.has(k)) {
                o.add(k, all.get(k));
            }
        }
        return o;
    }

    // a JSON object from key, value, key, value...
    private JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], gson.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    private static JsonObject merge(JsonObject into, JsonObject... from) {
        for (JsonObject f : from) {
            for (Map.Entry<String, JsonElement> e : f.entrySet()) {
                into.add(e.getKey(), e.getValue());
            }
        }
        return into;
    }

    private JsonObject ok(Object data) {
        return data == null ? msg(0, "操作成功") : merge(msg(0, "操作成功"), obj("data", data));
    }

    private JsonObject msg(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    private static Refused no(String msg) {
        return new Refused(500, msg);
    }

    private static void check(boolean ok, String msg) {
        if (!ok) {
            throw no(msg);
        }
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static String text(String v) {
        return v == null ? "" : v;
    }

    private static int num(String v, int def) {
        return empty(v) ? def : Integer.parseInt(v.trim());
    }

    private static BigDecimal money(String v) {
        return empty(v) ? BigDecimal.ZERO : new BigDecimal(v.trim());
    }

    private static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
