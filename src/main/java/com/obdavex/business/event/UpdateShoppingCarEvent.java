package com.obdavex.business.event;

/** 购物车有变，角标与购物车页需刷新 */
public class UpdateShoppingCarEvent {
}
