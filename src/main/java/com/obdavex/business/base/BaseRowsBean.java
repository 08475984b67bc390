package com.obdavex.business.base;

/** HomeYaoPinRecordAdapter 的行类型 */
public class BaseRowsBean {
}
