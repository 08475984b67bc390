/*
 * Login result that pairs a token with a CustomerBean. setCustomer lets the held customer be
 * replaced after parsing.
 */
package com.obdavex.business.bean;

/** 登录接口 login/pwlogin 的返回：令牌与客户信息 */
public class LoginUserBean {
    private String token;
    private CustomerBean customer;

    public String getToken() { return token; }
    public CustomerBean getCustomer() { return customer; }
    public void setCustomer(CustomerBean customer) { this.customer = customer; }
}
