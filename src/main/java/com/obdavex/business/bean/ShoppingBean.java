/*
 * Gson fills this class from the cart listing, which ShoppingCarFragment splits into the two lists
 * it shows. Valid and invalid entries share one item type despite its name, so every cart adapter
 * and total works on InvalidShoppingTrolleyListBean.
 */
package com.obdavex.business.bean;

import java.util.List;

/** shoppingTrolley/list 的返回：有效与失效的购物车商品 */
public class ShoppingBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Items that can still be bought. ShoppingCarFragment shows them as checkable and counts
         * them in the cart header.
         */
        private List<InvalidShoppingTrolleyListBean> shoppingTrolleyList;
        /**
         * Items that can no longer be bought. Their shoppingTrolleyId values are what the clean
         * button sends for deletion.
         */
        private List<InvalidShoppingTrolleyListBean> invalidShoppingTrolleyList;

        public List<InvalidShoppingTrolleyListBean> getShoppingTrolleyList() { return shoppingTrolleyList; }
        public List<InvalidShoppingTrolleyListBean> getInvalidShoppingTrolleyList() { return invalidShoppingTrolleyList; }

        public static class InvalidShoppingTrolleyListBean {
            /**
             * shoppingTrolleyId identifies the cart entry and is what delete and settle send.
             * commodityId identifies the drug and is what opens its details page.
             */
            private String shoppingTrolleyId;
            private String commodityId;
            private String drugImg;
            private int commodityStatus;
            private String drugName;
            private String drugCommonName;
            private String specifications;
            private String manufacturer;
            private String dateExpiration;
            private String supplierName;
            /**
             * price is a string that the cart total parses with new BigDecimal, so it must be
             * plain decimal text there.
             */
            private String price;
            private int mediumPackage;
            private int largePackage;
            private String packageUnit;
            /**
             * commodityNumber is the quantity. The cart total multiplies it by price, for example
             * 12.50 × 3 = 37.50.
             */
            private int commodityNumber;

            public String getShoppingTrolleyId() { return shoppingTrolleyId; }
            public String getCommodityId() { return commodityId; }
            public String getDrugImg() { return drugImg; }
            public int getCommodityStatus() { return commodityStatus; }
            public String getDrugName() { return drugName; }
            public String getDrugCommonName() { return drugCommonName; }
            public String getSpecifications() { return specifications; }
            public String getManufacturer() { return manufacturer; }
            public String getDateExpiration() { return dateExpiration; }
            public String getSupplierName() { return supplierName; }
            public String getPrice() { return price; }
            public int getMediumPackage() { return mediumPackage; }
            public int getLargePackage() { return largePackage; }
            public String getPackageUnit() { return packageUnit; }
            public int getCommodityNumber() { return commodityNumber; }
        }
    }
}
