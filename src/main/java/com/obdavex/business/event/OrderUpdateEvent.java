package com.obdavex.business.event;

/** 订单状态有变，订单列表需刷新 */
public class OrderUpdateEvent {
}
