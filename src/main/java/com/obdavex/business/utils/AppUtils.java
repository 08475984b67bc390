/*
 * Static helpers with no shared state; each one reads the platform directly.
 */
package com.obdavex.business.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.obdavex.business.internet.AppAplication;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 常用工具：吐司、号码与密码校验、网络状态、版本号、状态栏字色、文件转 base64
 */
public class AppUtils {

    /**
     * Uses the application context, so it works without an activity, but like any Toast it must
     * run on a thread with a Looper. A null message shows as empty text.
     */
    public static void toast(String msg) {
        Toast.makeText(AppAplication.getInstance(), msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
    }

    /** 11 位，1 开头，第二位 3-9 */
    public static boolean isMobileNO(String phone) {
        // matches needs the whole string to fit. So 11 digits starting with 1 and then 3 to 9
        // pass, while a second digit of 2, or a length of 10 or 12 digits, fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** 至少包含一个字母和一个数字 */
    public static boolean isLetterDigit(String str) {
        // (?s) lets the dot cross line breaks, so a newline between the letter and the digit still
        // passes. "abc123" passes, "abcdef" fails, and only ASCII letters count.
        return str != null && str.matches("(?s).*[a-zA-Z].*") && str.matches("(?s).*\\d.*");
    }

    public static boolean judgeNetConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getAppVersionCode(Context context) {
        try {
            // Any lookup failure returns 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** dark 为 true 时状态栏文字用深色 */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // OR sets the light-status-bar bit and AND-NOT clears it, leaving the other visibility
            // flags as they were. Below API 23 nothing changes.
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static String fileToBase64(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // NO_WRAP keeps the output on one line. The whole file is held in memory first, and
            // any read error returns "".
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
