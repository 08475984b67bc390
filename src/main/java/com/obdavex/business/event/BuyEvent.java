/*
 * Carries a single public flag, isSuccese, which is set once at construction.
 */
package com.obdavex.business.event;

/** 支付结果，付款弹窗发出，订单列表与详情据此刷新 */
public class BuyEvent {
    public boolean isSuccese;

    public BuyEvent(boolean isSuccese) {
        this.isSuccese = isSuccese;
    }
}
