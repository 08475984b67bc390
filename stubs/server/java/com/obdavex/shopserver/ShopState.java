/*
 * Stand-in for the shop's API server, written for this project from the app's calls: the in-memory
 * state (customers, goods, carts, orders, headlines, certificate types, codes, tokens, stored images),
 * loaded from seed.json beside this class.
 */
package com.obdavex.shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ShopState {
    String serviceNumber, freeCarriageThreshold, carriage, customerTypeId;
    List<String> invitationCodes = new ArrayList<>(), images = new ArrayList<>();
    List<Customer> customers = new ArrayList<>();
    List<Good> goods = new ArrayList<>();
    JsonArray payTypes = new JsonArray(), headlines = new JsonArray();
    List<CertType> certificateTypes = new ArrayList<>();

    // runtime only
    transient int seq = 5000;
    transient Map<String, String> tokens = new HashMap<>();        // login token -> customerId
    transient Map<String, String> sms = new HashMap<>();           // purpose:phone -> code
    transient Map<String, String> lastSms = new HashMap<>();       // phone -> last code sent
    transient Map<String, String[]> registrations = new HashMap<>(); // token -> {phone, password}
    transient Map<String, String> resetTokens = new HashMap<>();   // phone -> reset token
    transient Set<String> phoneStepOne = new HashSet<>();          // customerIds past the old-phone step
    transient Map<String, String> caches = new HashMap<>();        // customerId:orderCacheId -> cart row ids
    transient Map<String, String> otts = new HashMap<>();          // customerId:ottId -> image path
    transient Map<String, byte[]> files = new HashMap<>();         // image name -> bytes

    static class Customer {
        String customerId, loginName, password, phone, companyName = "", linkName = "", address = "", region = "";
        String partnerLinkName = "", partnerPhone = "", remark = "", balance = "0.00", defaultInvoiceId;
        int auditStatus, certificatesValidity;
        List<Invoice> invoices = new ArrayList<>();
        Map<String, Cert> certificates = new LinkedHashMap<>();
        List<CartRow> cart = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
    }

    static class Invoice {
        String ciId, invoiceType, invoiceTitle;
    }

    static class Cert {
        String certificateCode = "", validityStart = "", validityEnd = "", validityType = "1", img = "";
    }

    static class CertType {
        String certificateTypeId, certificateName, requiredCertificateCode, requiredValidityType, certificateRequiredType;
        String certificateCodeExplanation = "", moreImageExplanation = "";
    }

    static class Good {
        String commodityId, drugName, drugCommonName, price, isRetail, repertory, specifications, manufacturer,
                dateExpiration, packageUnit, supplierName, drugSkuCode, productionBatch, productionDate, dosageForm,
                approveNumber, majorFunctions, store, usageDosage;
        int mediumPackage, largePackage;
        boolean onShelf = true, outOfScope;
        List<String> imgArr = new ArrayList<>();
    }

    static class CartRow {
        String shoppingTrolleyId, commodityId;
        int commodityNumber;
    }

    static class Order {
        String orderId, orderCode, orderTime, payTime = "", commodityPrice, carriagePrice, balancePay = "0.00",
                payPrice, payChannel = "", ottId = "", ottStatus = "", webPath = "", failMsg = "", remark = "",
                additionalRemarks = "", isAllBack = "0", consignee, linkName, consigneePhone, consigneeAddress, ciId;
        int orderStatus, payType;
        long payDeadline;
        List<Item> items = new ArrayList<>();
        List<Pkg> packages = new ArrayList<>();
        JsonArray invoiceInfoList = new JsonArray();
    }

    static class Item {
        String commodityId, price;
        int commodityNumber;
    }

    static class Pkg {
        String packageName, expressName, waybillCode;
        List<Item> commodityList = new ArrayList<>();
        List<Trace> traces = new ArrayList<>();
    }

    static class Trace {
        String time, context;
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    static ShopState load(Gson gson) {
        try (Reader in = new InputStreamReader(ShopState.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            ShopState s = gson.fromJson(in, ShopState.class);
            for (String name : s.images) {
                s.files.put(name, png(name));
            }
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // a plain coloured square standing in for a seed picture
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xFFFFFF | 0x404040;
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
