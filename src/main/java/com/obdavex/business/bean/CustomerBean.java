/*
 * Customer profile with identity, contact, company, balance and status fields. LoginUserBean and
 * BaseInfoBean both carry this type, so login and profile responses share it.
 */
package com.obdavex.business.bean;

/** 客户信息：login 与 mallCustomer/getInfo 返回的 customer */
public class CustomerBean {
    private String customerId;
    private String loginName;
    /**
     * auditStatus and certificatesValidity are ints, while balance is a String, so any arithmetic
     * on balance needs parsing first.
     */
    private int auditStatus;
    private String partnerPhone;
    private String partnerLinkName;
    private String companyName;
    private String phone;
    private String remark;
    private int certificatesValidity;
    private String balance;
    private String linkName;
    private String address;

    public String getCustomerId() { return customerId; }
    public String getLoginName() { return loginName; }
    public int getAuditStatus() { return auditStatus; }
    public String getPartnerPhone() { return partnerPhone; }
    public String getPartnerLinkName() { return partnerLinkName; }
    public String getCompanyName() { return companyName; }
    public String getPhone() { return phone; }
    public String getRemark() { return remark; }
    public int getCertificatesValidity() { return certificatesValidity; }
    public String getBalance() { return balance; }
    public String getLinkName() { return linkName; }
    public String getAddress() { return address; }
}
