/*
 * Response model for one order's details. data holds the order's prices, status, payment, remarks
 * and consignee fields, plus two nested lists. Packages each carry a name, a waybill code and
 * their own commodity list. Invoice entries each carry only an image path. Prices are strings,
 * while orderStatus, payEndTime and payType are ints, so each group needs different handling when
 * shown or compared.
 */
package com.obdavex.business.bean;

import java.util.List;

/** order/detail 的返回：订单详情 */
public class OrderDetailsBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Commodities are grouped by package, so counting every line means summing commodityList
         * sizes across packages. For example, packages with 2 and 3 entries give 5.
         */
        private List<OrderCommodityPackageListBean> orderCommodityPackageList;
        private String orderHistoryTime;
        private String carriagePrice;
        private String isAllBack;
        private int orderStatus;
        private int payEndTime;
        private int payType;
        private String ottId;
        private String ottStatus;
        private String failMsg;
        private List<InvoiceInfoBean> invoiceInfoList;
        private String additionalRemarks;
        private String balancePay;
        /**
         * commodityPrice, carriagePrice, balancePay and payPrice are all strings, so any total
         * must parse them before doing arithmetic.
         */
        private String commodityPrice;
        private String payPrice;
        private String orderCode;
        private String orderTime;
        private String payChannel;
        private String webPath;
        private String remark;
        private String consignee;
        private String linkName;
        private String consigneePhone;
        private String consigneeAddress;

        public List<OrderCommodityPackageListBean> getOrderCommodityPackageList() { return orderCommodityPackageList; }
        public String getOrderHistoryTime() { return orderHistoryTime; }
        public String getCarriagePrice() { return carriagePrice; }
        public String getIsAllBack() { return isAllBack; }
        public int getOrderStatus() { return orderStatus; }
        public int getPayEndTime() { return payEndTime; }
        public int getPayType() { return payType; }
        public String getOttId() { return ottId; }
        public String getOttStatus() { return ottStatus; }
        public String getFailMsg() { return failMsg; }
        public List<InvoiceInfoBean> getInvoiceInfoList() { return invoiceInfoList; }
        public String getAdditionalRemarks() { return additionalRemarks; }
        public String getBalancePay() { return balancePay; }
        public String getCommodityPrice() { return commodityPrice; }
        public String getPayPrice() { return payPrice; }
        public String getOrderCode() { return orderCode; }
        public String getOrderTime() { return orderTime; }
        public String getPayChannel() { return payChannel; }
        public String getWebPath() { return webPath; }
        public String getRemark() { return remark; }
        public String getConsignee() { return consignee; }
        public String getLinkName() { return linkName; }
        public String getConsigneePhone() { return consigneePhone; }
        public String getConsigneeAddress() { return consigneeAddress; }

        /**
         * Each invoice entry keeps only picWebPath.
         */
        public static class InvoiceInfoBean {
            private String picWebPath;

            public String getPicWebPath() { return picWebPath; }
        }

        /**
         * One shipment: a package name, its waybill code and the commodities inside it.
         */
        public static class OrderCommodityPackageListBean {
            private String packageName;
            private String waybillCode;
            private List<CommodityBean> commodityList;

            public String getPackageName() { return packageName; }
            public String getWaybillCode() { return waybillCode; }
            public List<CommodityBean> getCommodityList() { return commodityList; }
        }

        /**
         * A minimal order line holding an id, a name, an image address and a quantity.
         */
        public static class CommodityBean {
            private String commodityId;
            private String drugName;
            private String drugImg;
            /**
             * The quantity is an int, unlike the string prices elsewhere in this model.
             */
            private int commodityNumber;

            public String getCommodityId() { return commodityId; }
            public String getDrugName() { return drugName; }
            public String getDrugImg() { return drugImg; }
            public int getCommodityNumber() { return commodityNumber; }
        }
    }
}
