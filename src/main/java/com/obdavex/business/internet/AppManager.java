/*
 * Keeps one shared stack of activities. addActivity pushes onto the top, removeActivity drops the
 * first matching entry, and getStack returns the live stack itself, not a copy.
 */
package com.obdavex.business.internet;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开中的页面栈，最上面的是当前页面。
 */
public class AppManager {
    private static final AppManager appManager = new AppManager();
    private final Stack<Activity> stack = new Stack<>();

    public static AppManager getAppManager() {
        return appManager;
    }

    public Stack<Activity> getStack() {
        return stack;
    }

    public void addActivity(Activity activity) {
        stack.add(activity);
    }

    public void removeActivity(Activity activity) {
        stack.remove(activity);
    }
}
