/*
 * Response model that holds one order count per status in data: waiting for payment, paid, out of
 * the library, delivering and ended. Every count is an int, so a missing count cannot be null.
 */
package com.obdavex.business.bean;

/** order/orderCount 的返回：各状态订单数 */
public class OrderCountBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Each of the five counts is independent. Nothing here sums them or checks that they
         * agree.
         */
        private int waitPayCount;
        private int payCount;
        private int outOfTheLibraryCount;
        private int deliveryCount;
        private int endCount;

        public int getWaitPayCount() { return waitPayCount; }
        public int getPayCount() { return payCount; }
        public int getOutOfTheLibraryCount() { return outOfTheLibraryCount; }
        public int getDeliveryCount() { return deliveryCount; }
        public int getEndCount() { return endCount; }
    }
}
