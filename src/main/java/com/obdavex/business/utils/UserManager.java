/*
 * Holds the user in a static field only, so it is not kept across process restarts. Being logged
 * in means having a user with a non-empty token.
 */
package com.obdavex.business.utils;

import android.text.TextUtils;

import com.obdavex.business.bean.LoginUserBean;

/**
 * 当前登录用户（内存中），setUser(null) 即退出登录
 */
public class UserManager {
    private static LoginUserBean user;

    public static LoginUserBean getUser() {
        return user;
    }

    public static void setUser(LoginUserBean loginUser) {
        user = loginUser;
    }

    public static boolean isLoggedIn() {
        return user != null && !TextUtils.isEmpty(user.getToken());
    }
}
