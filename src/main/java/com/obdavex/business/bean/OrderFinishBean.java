/*
 * Gson fills this class from the settle response that drives the order-confirmation page. It holds
 * one data object with the invoice choices, delivery contact, payment options, line items and
 * money totals. Amounts and counts arrive as strings and stay as sent, so any arithmetic is left
 * to whoever reads the bean. The fields have no initializers and no setters, so a key missing from
 * the JSON leaves its field null, lists included.
 */
package com.obdavex.business.bean;

import java.util.List;

/** shoppingTrolley/settle 的返回：确认订单页的结算信息 */
public class OrderFinishBean {
    /**
     * The whole payload sits under the JSON key data. This field is null if the response has no
     * such key.
     */
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * This top-level invoiceType is a separate value from the invoiceType inside each
         * InvoiceBean.
         */
        private String invoiceType;
        /**
         * Two invoice slots, invoice1 and invoice2, are held side by side and parsed independently
         * of each other.
         */
        private InvoiceBean invoice1;
        private InvoiceBean invoice2;
        /**
         * This value is kept as an opaque string, and nothing in this class interprets it.
         */
        private String orderCacheId;
        private String companyName;
        private String linkName;
        private String phone;
        private String address;
        private List<PayTypeListBean> payTypeList;
        /**
         * Prices, counts and balances are strings, not numbers, so a value such as 12.50 keeps its
         * exact text until a caller parses it.
         */
        private String commodityPrice;
        private String commodityKindNumber;
        private String commodityNumber;
        private List<ListBean> list;
        private String carriagePrice;
        private String totalPrice;
        private String balance;
        private String maxBalance;

        public String getInvoiceType() { return invoiceType; }
        public InvoiceBean getInvoice1() { return invoice1; }
        public InvoiceBean getInvoice2() { return invoice2; }
        public String getOrderCacheId() { return orderCacheId; }
        public String getCompanyName() { return companyName; }
        public String getLinkName() { return linkName; }
        public String getPhone() { return phone; }
        public String getAddress() { return address; }
        public List<PayTypeListBean> getPayTypeList() { return payTypeList; }
        public String getCommodityPrice() { return commodityPrice; }
        public String getCommodityKindNumber() { return commodityKindNumber; }
        public String getCommodityNumber() { return commodityNumber; }
        public List<ListBean> getList() { return list; }
        public String getCarriagePrice() { return carriagePrice; }
        public String getTotalPrice() { return totalPrice; }
        public String getBalance() { return balance; }
        public String getMaxBalance() { return maxBalance; }

        /**
         * One payment option: a type code paired with its display text, nameStr.
         */
        public static class PayTypeListBean {
            private String type;
            private String nameStr;

            public String getType() { return type; }
            public String getNameStr() { return nameStr; }
        }

        /**
         * One settled line item. Here commodityNumber is a string, while the cart's item bean
         * holds the same key as an int.
         */
        public static class ListBean {
            private String drugImg;
            private String drugName;
            private String commodityNumber;

            public String getDrugImg() { return drugImg; }
            public String getDrugName() { return drugName; }
            public String getCommodityNumber() { return commodityNumber; }
        }

        public static class InvoiceBean {
            private String ciId;
            private String invoiceType;
            private String invoiceTitle;

            public String getCiId() { return ciId; }
            public String getInvoiceType() { return invoiceType; }
            public String getInvoiceTitle() { return invoiceTitle; }
        }
    }
}
