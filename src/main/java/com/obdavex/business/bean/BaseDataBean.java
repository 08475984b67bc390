/*
 * Response whose single field is a string data value, read through getData.
 */
package com.obdavex.business.bean;

/** data 为字符串的通用返回（令牌、订单号、图片地址等） */
public class BaseDataBean {
    private String data;

    public String getData() { return data; }
}
