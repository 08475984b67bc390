/*
 * Invoice list response that reuses OrderFinishBean's InvoiceBean as the element type of data.
 */
package com.obdavex.business.bean;

import java.util.List;

/** mallCustomer/invoiceList 的返回：发票列表 */
public class FapiaoBean {
    private List<OrderFinishBean.DataBean.InvoiceBean> data;

    public List<OrderFinishBean.DataBean.InvoiceBean> getData() { return data; }
}
