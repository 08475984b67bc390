/*
 * data is a String, so a check must compare text such as "true" instead of reading a boolean.
 */
package com.obdavex.business.bean;

/** login/checkInvitedCode 的返回：data 为 "true"/"false" */
public class InVitedCodeBean {
    private String data;

    public String getData() { return data; }
}
