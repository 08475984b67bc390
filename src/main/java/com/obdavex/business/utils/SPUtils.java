/*
 * Reads and writes strings in a private preferences file named by file. saveString uses apply, so
 * the disk write finishes in the background while later reads already see the new value.
 */
package com.obdavex.business.utils;

import android.content.Context;

/**
 * SharedPreferences 读写，file 为偏好文件名
 */
public class SPUtils {

    public static String getString(Context context, String file, String key, String def) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void saveString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
