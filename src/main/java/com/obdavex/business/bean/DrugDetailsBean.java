/*
 * Response model for a drug's detail page. data carries price, stock, packaging sizes, supplier,
 * batch and dates, labelling text and a list of image addresses. Most values are strings,
 * including price, repertory and dates, so any numeric or date use must parse them first. The cart
 * count and the two package sizes are ints and can be used directly. commodityId is the same kind
 * of identifier that the list adapters report on taps.
 */
package com.obdavex.business.bean;

import java.util.List;

/** commodity/getInfo 的返回：药品详情 */
public class DrugDetailsBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String price;
        private String commodityStatus;
        /**
         * The count is held as an int, so it reads as a number and is never null.
         */
        private int shopCarCommodityNum;
        private String isRetail;
        /**
         * mediumPackage and largePackage are ints, unlike the string price, so arithmetic on them
         * needs no parsing.
         */
        private int mediumPackage;
        private int largePackage;
        private String commodityId;
        private String commodityStatusStr;
        private String drugCommonName;
        private String drugName;
        private String repertory;
        private String specifications;
        private String manufacturer;
        private String dateExpiration;
        private String packageUnit;
        private String supplierName;
        private String drugSkuCode;
        private String productionBatch;
        private String productionDate;
        private String dosageForm;
        private String approveNumber;
        private String majorFunctions;
        private String store;
        private String usageDosage;
        /**
         * Image addresses in the order the response lists them.
         */
        private List<String> imgArr;

        public String getPrice() { return price; }
        public String getCommodityStatus() { return commodityStatus; }
        public int getShopCarCommodityNum() { return shopCarCommodityNum; }
        public String getIsRetail() { return isRetail; }
        public int getMediumPackage() { return mediumPackage; }
        public int getLargePackage() { return largePackage; }
        /**
         * The same kind of commodity id that OtherDrugAdapter and ShoppingCarAdapter pass to their
         * listeners.
         */
        public String getCommodityId() { return commodityId; }
        public String getCommodityStatusStr() { return commodityStatusStr; }
        public String getDrugCommonName() { return drugCommonName; }
        public String getDrugName() { return drugName; }
        public String getRepertory() { return repertory; }
        public String getSpecifications() { return specifications; }
        public String getManufacturer() { return manufacturer; }
        public String getDateExpiration() { return dateExpiration; }
        public String getPackageUnit() { return packageUnit; }
        public String getSupplierName() { return supplierName; }
        public String getDrugSkuCode() { return drugSkuCode; }
        public String getProductionBatch() { return productionBatch; }
        public String getProductionDate() { return productionDate; }
        public String getDosageForm() { return dosageForm; }
        public String getApproveNumber() { return approveNumber; }
        public String getMajorFunctions() { return majorFunctions; }
        public String getStore() { return store; }
        public String getUsageDosage() { return usageDosage; }
        public List<String> getImgArr() { return imgArr; }
    }
}
