/*
 * Common response envelope that holds a numeric code and a message.
 */
package com.obdavex.business.base;

/** 所有接口返回的外层：code 与 msg */
public class BaseBean {
    private int code;
    private String msg;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
