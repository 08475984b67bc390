/*
 * Wraps one CustomerBean as data, the same type that LoginUserBean carries.
 */
package com.obdavex.business.bean;

/** mallCustomer/getInfo 的返回：当前客户信息 */
public class BaseInfoBean {
    private CustomerBean data;

    public CustomerBean getData() { return data; }
}
