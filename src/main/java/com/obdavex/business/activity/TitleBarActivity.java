/*
 * Base for screens with the shared title bar. Its setContentView override wires the back button to
 * finish() and both right-hand controls to the right(View) hook as soon as a layout is set.
 * Subclasses must therefore call setContentView before setTitle or setRightImageview, because
 * those methods touch the bound views.
 */
package com.obdavex.business.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.base.BaseActivity;
import com.obdavex.business.widget.BadgeView;

/**
 * 带标题栏的页面：返回键、标题、右侧文字按钮或图标（图标旁有角标）。右侧两个控件都调用right(View)。
 */
public class TitleBarActivity extends BaseActivity {
    @BindView(R.id.titlebar_back)
    ImageButton backButton;
    @BindView(R.id.titlebar_title)
    TextView titleText;
    @BindView(R.id.titlebar_right_text)
    TextView rightText;
    @BindView(R.id.titlebar_right_image)
    ImageView rightImage;
    @BindView(R.id.titlebar_badge)
    BadgeView badgeViews;

    @Override
    public void setContentView(int layoutResID) {
        // The listeners below use the bound views, so they depend on super.setContentView having
        // bound them first.
        super.setContentView(layoutResID);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                right(view);
            }
        };
        rightText.setOnClickListener(rightListener);
        rightImage.setOnClickListener(rightListener);
    }

    public void setTitle(String title) {
        titleText.setText(title);//TextView 把 null 显示为空
    }

    public void setTitle(String title, String right) {
        setTitle(title);
        rightText.setText(right);
        rightText.setVisibility(View.VISIBLE);
    }

    public void setRightImageview(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing by default. Subclasses override it to react to either right-hand control, as
     * the registration screen does for its hotline.
     */
    protected void right(View view) {
    }
}
