/*
 * Shows the order-submitted screen. Result code 291 is set during creation, so the caller receives
 * it however this screen closes. The view button opens OrderDetailsActivity for the "orderid"
 * extra and then finishes this screen.
 */
package com.obdavex.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.obdavex.business.R;

/**
 * 订单提交成功页；结果码 291 让确认订单页随之关闭。
 */
public class CommitOrderActivity extends TitleBarActivity {
    @BindView(R.id.commitorder_look)
    Button lookButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commitorder);
        setTitle("提交成功");
        // Set before any user action, so a back press also returns it.
        setResult(291);
        final String orderId = getIntent().getStringExtra("orderid");
        lookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CommitOrderActivity.this, OrderDetailsActivity.class).putExtra(OrderDetailsActivity.ORDERID, orderId));
                finish();
            }
        });
    }
}
