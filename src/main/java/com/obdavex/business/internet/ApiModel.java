/*
 * Builds the request parameter map for each server endpoint. Every public method passes
 * alternating key and value strings to params, which pairs them into a new HashMap on each call.
 * The names of method arguments and server keys often differ, so the key literal decides what is
 * sent, not the argument name.
 */
package com.obdavex.business.internet;

import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** 各接口的请求参数；返回可修改的 HashMap，OkHttps 还会往里加公共参数 */
public class ApiModel {

    /**
     * Reads keyValues two at a time as a key and then its value, so the count must be even; an odd
     * count throws ArrayIndexOutOfBoundsException at the last key. A repeated key keeps its later
     * value, and null values are stored as null entries.
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    // mallCustomer/getUpPhoneSmsOne、getUpPhoneSmsTwo
    public static Map<String, String> getUpPhoneSms(String phone) {
        return params("phone", phone);
    }

    // mallCustomer/checkUpPhoneSmsOne、checkUpPhoneSmsTwo
    public static Map<String, String> changePhone(String phone, String code) {
        return params("phone", phone, "code", code);
    }

    // login/checkInvitedCode
    public static Map<String, String> checkInvitedCode(String invitedCode) {
        return params("invitedCode", invitedCode);
    }

    // login/register
    public static Map<String, String> register(String invitedCode, String phone, String smsCode, String password) {
        // smsCode is sent under the key "code", the same key the other code-based calls use.
        return params("invitedCode", invitedCode, "phone", phone, "code", smsCode, "password", password);
    }

    // login/smsCodeRegister、smsCodeLogin、smsCodeFindPwd
    public static Map<String, String> sendMeassageCode(String phone) {
        return params("phone", phone);
    }

    // login/pwlogin
    public static Map<String, String> pwLogin(String phone, String pwd) {
        // The password goes out as given; nothing in this method hashes it.
        return params("phone", phone, "password", pwd);
    }

    // login/codeLogin
    public static Map<String, String> codeLogin(String phone, String code) {
        return params("phone", phone, "code", code);
    }

    // login/findPwd
    public static Map<String, String> findPwd(String phone, String code) {
        return params("phone", phone, "code", code);
    }

    // login/resetPwd
    public static Map<String, String> resetPwd(String phone, String token, String password) {
        return params("phone", phone, "token", token, "password", password);
    }

    // login/registerInfo
    public static Map<String, String> registerInfo(String token, String companyName, String address, String linkName, String region) {
        return params("token", token, "companyName", companyName, "address", address, "linkName", linkName, "region", region);
    }

    // mallCustomer/upPwd
    public static Map<String, String> userUpdatePwd(String oldPwd, String newPwd) {
        // The old and new passwords go under oldPassword and newPassword.
        return params("oldPassword", oldPwd, "newPassword", newPwd);
    }

    // commodity/getInfo、commodity/otherCommodity
    public static Map<String, String> getDrugDetails(String commodityId) {
        return params("commodityId", commodityId);
    }

    // shoppingTrolley/add、updateCommodityNumber
    public static Map<String, String> addShopping(String commodityId, String number) {
        // number is sent as commodityNumber and, being a string, is not range-checked here.
        return params("commodityId", commodityId, "commodityNumber", number);
    }

    // shoppingTrolley/delete、settle
    public static Map<String, String> shoppingIds(Collection<String> ids) {
        // Joins ids with commas in iteration order: ids a, b and c become "a,b,c". An empty
        // collection sends an empty string.
        return params("shoppingTrolleyIds", TextUtils.join(",", ids));
    }

    // order/detail、cancel、confirm、again、orderExpressDetail
    public static Map<String, String> aginBuyOrder(String orderId) {
        return params("orderId", orderId);
    }

    // order/pay
    public static Map<String, String> pay(String orderId, String payChannel) {
        return params("orderId", orderId, "payChannel", payChannel);
    }

    // file/uploadToRedis、order/uploadTelegraphicTransferFile
    public static Map<String, String> loadImage(String base64) {
        // The image travels inline as a Base64 string under "file", not as a multipart part.
        return params("file", base64);
    }

    // order/saveOrderOtt
    public static Map<String, String> saveImage(String orderId, String ottId) {
        return params("orderId", orderId, "ottId", ottId);
    }

    // order/create
    public static Map<String, String> commitOrder(String payType, String invoiceId, String balance, String orderCacheId, String remark) {
        // invoiceId is sent as "ciId". All five values are strings, so balance passes through as
        // text that is already formatted.
        return params("payType", payType, "ciId", invoiceId, "balance", balance, "orderCacheId", orderCacheId, "remark", remark);
    }

    // mallCustomer/upCertificate
    public static Map<String, String> upload(String customerTypeId, String certificateTypeId, String imgUrl, String certificateCode,
                                             String validityType, String validityStart, String validityEnd) {
        // imgUrl goes out under "img". The validity fields are sent as given, with no date checks
        // here.
        return params("customerTypeId", customerTypeId, "certificateTypeId", certificateTypeId, "img", imgUrl,
                "certificateCode", certificateCode, "validityType", validityType, "validityStart", validityStart,
                "validityEnd", validityEnd);
    }

    // headline/list
    public static Map<String, String> heardList(String page) {
        return params("page", page);
    }

    // order/list
    public static Map<String, String> getOrderDetailsList(String orderIndex, String page, String keyword) {
        // orderIndex is sent under the key orderStatus.
        return params("orderStatus", orderIndex, "page", page, "keyword", keyword);
    }
}
