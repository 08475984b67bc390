/*
 * Gson fills this class from the cart count response. The number of valid items arrives as a
 * string in data.validCommodityCount.
 */
package com.obdavex.business.bean;

/** shoppingTrolley/count 的返回：购物车有效商品数 */
public class ShoppingCarCountBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String validCommodityCount;

        public String getValidCommodityCount() { return validCommodityCount; }
    }
}
