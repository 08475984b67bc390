/*
 * Gson fills this class from one page of the order list: data holds rows, and each row is a flat
 * order summary. Status, pay type and payEndTime are ints, so a missing key reads as 0 rather than
 * null. The other fields are strings kept as sent.
 */
package com.obdavex.business.bean;

import java.util.List;

/** order/list 的返回：分页的订单列表 */
public class OrderListBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() { return rows; }

        public static class RowsBean {
            private String orderId;
            private String orderCode;
            /**
             * orderStatus and payType are integer codes whose meanings are not defined in these
             * classes.
             */
            private int orderStatus;
            private String orderTime;
            private String payPrice;
            private int payType;
            private String ottId;
            private int payEndTime;

            public String getOrderId() { return orderId; }
            public String getOrderCode() { return orderCode; }
            public int getOrderStatus() { return orderStatus; }
            public String getOrderTime() { return orderTime; }
            public String getPayPrice() { return payPrice; }
            public int getPayType() { return payType; }
            public String getOttId() { return ottId; }
            public int getPayEndTime() { return payEndTime; }
        }
    }
}
