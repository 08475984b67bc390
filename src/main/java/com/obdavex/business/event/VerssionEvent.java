package com.obdavex.business.event;

/** 服务器要求升级版本 */
public class VerssionEvent {
}
