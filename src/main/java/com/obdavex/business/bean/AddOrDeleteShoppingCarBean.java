/*
 * Read-only holder for a web-bridge request, with a detail flag, a commodity id, a quantity and an
 * index. It has getters only, so its values come from parsing.
 */
package com.obdavex.business.bean;

/** 网页 JS 桥 submitFromWeb 传来的加购或查看详情请求 */
public class AddOrDeleteShoppingCarBean {
    private boolean linkDetail;
    private String commodityId;
    private int commodityNumber;
    private int index;

    public boolean isLinkDetail() { return linkDetail; }
    public String getCommodityId() { return commodityId; }
    public int getCommodityNumber() { return commodityNumber; }
    public int getIndex() { return index; }
}
