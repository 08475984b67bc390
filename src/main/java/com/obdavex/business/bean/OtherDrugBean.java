/*
 * Gson fills this class from a drug list, and AllGoodsFragment hands its data straight to an
 * adapter. Here data is a bare list rather than an object wrapping one, so the JSON data value
 * must be an array.
 */
package com.obdavex.business.bean;

import java.util.List;

/** commodity/list 与 commodity/otherCommodity 的返回：药品列表 */
public class OtherDrugBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String commodityId;
        private String drugName;
        private String drugCommonName;
        private String drugImg;
        private String price;

        public String getCommodityId() { return commodityId; }
        public String getDrugName() { return drugName; }
        public String getDrugCommonName() { return drugCommonName; }
        public String getDrugImg() { return drugImg; }
        public String getPrice() { return price; }
    }
}
