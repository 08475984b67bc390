/*
 * Gives every screen shared lifecycle handling. onCreate adds the activity to AppManager's stack,
 * and onDestroy removes it. Overriding setContentView(int) binds ButterKnife views right after the
 * layout is set, so bound fields are usable only after a subclass calls this overload. onDestroy
 * releases that binding and unregisters from EventBus if registered. A translucent status bar
 * helper and a non-cancelable wait dialog are also provided.
 */
package com.obdavex.business.base;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obdavex.business.internet.AppManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有页面的基类：设置布局后绑定控件，进出AppManager的页面栈，销毁时解绑并注销EventBus。
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Holds the dialog from the latest showWaitDialog call. Each call creates a new dialog.
     */
    protected ProgressDialog showLoadDialog;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding needs the inflated layout, so it must come after super.setContentView.
        unbinder = ButterKnife.bind(this);
    }

    //透明状态栏
    protected void transparentStatusBar() {
        // These status bar calls need API 21, and older devices are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void showWaitDialog() {
        showLoadDialog = new ProgressDialog(this);
        showLoadDialog.setMessage("请稍候...");
        // Not cancelable, so the back key cannot dismiss it and code must call dismiss.
        showLoadDialog.setCancelable(false);
        showLoadDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        // Null when setContentView(int) was never called, for example when a screen sets a View
        // directly.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // 只注销注册过的页面：没有@Subscribe方法的类不能注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
