/*
 * Publishes the running Application through a static field set in onCreate; getInstance returns
 * null until onCreate has run.
 */
package com.obdavex.business.internet;

import android.app.Application;

/**
 * 应用入口，供没有页面上下文的地方（提示、网络判断）取全局Context。
 */
public class AppAplication extends Application {
    private static AppAplication instance;

    public static AppAplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
