/*
 * Formats the remaining milliseconds as minutes and seconds, dropping partial seconds: 125999 ms
 * gives 02分05秒.
 */
package com.obdavex.business.utils;

import java.util.Locale;

/**
 * 剩余支付时间文字
 */
public class TimeUtils {

    public String updateTime(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        return String.format(Locale.CHINA, "剩余支付时间：%02d分%02d秒", seconds / 60, seconds % 60);
    }
}
