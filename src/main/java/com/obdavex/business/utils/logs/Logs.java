/*
 * Writes error and info lines to the Android log under one tag; null messages print as "null".
 */
package com.obdavex.business.utils.logs;

import android.util.Log;

public class Logs {
    private static final String TAG = "obdavex";

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logI(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
