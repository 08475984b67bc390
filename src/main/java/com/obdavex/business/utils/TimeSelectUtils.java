/*
 * Opens a date picker preset to today and reports the picked date to the listener as zero-padded
 * year-month-day text.
 */
package com.obdavex.business.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择，默认今天，结果格式 yyyy-MM-dd
 */
public class TimeSelectUtils {

    public interface OnTimeListener {
        void onTimeSelect(String time);
    }

    public static void getSelectTime(Context context, final OnTimeListener listener) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, so month 0 is written as 01 and month 11 as
                // 12; Locale.CHINA keeps the digits ASCII.
                listener.onTimeSelect(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }
}
