/*
 * Response whose data is a commodity count held as an int, so it can never be null.
 */
package com.obdavex.business.bean;

/** shoppingTrolley/add 与 updateCommodityNumber 的返回：data 为新的商品数量 */
public class AddShoppingBean {
    private int data;

    public int getData() { return data; }
}
