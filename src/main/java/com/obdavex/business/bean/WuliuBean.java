/*
 * Gson fills this class from shipment tracking, with one data entry per parcel. WuliuFragment
 * shows one entry at a time, passed to it as JSON, and lists that entry's traces in the order
 * received.
 */
package com.obdavex.business.bean;

import java.util.List;

/** order/orderExpressDetail 的返回：各包裹的物流轨迹 */
public class WuliuBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String expressName;
        private String waybillCode;
        private List<TraceBean> traces;

        public String getExpressName() { return expressName; }
        public String getWaybillCode() { return waybillCode; }
        public List<TraceBean> getTraces() { return traces; }

        public static class TraceBean {
            private String time;
            private String context;

            public String getTime() { return time; }
            public String getContext() { return context; }
        }
    }
}
