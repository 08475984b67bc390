/*
 * Tells the user the account lacks certification, and its button opens
 * QualificationManagerActivity. Only a "state" extra of exactly "0" replaces the tip text. Any
 * other value, or a missing extra, keeps the layout's own text.
 */
package com.obdavex.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavex.business.R;

/**
 * 未认证提示，"state" 为 "0" 时提示上传资质。
 */
public class NoQualificationActivity extends TitleBarActivity {
    @BindView(R.id.noqualification_tips)
    TextView tipsText;
    @BindView(R.id.noqualification_go)
    Button goButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noqualification);
        setTitle("资质认证");
        if ("0".equals(getIntent().getStringExtra("state"))) {
            tipsText.setText("您的账号尚未认证，请上传资质完成认证");
        }
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen stays open beneath the qualification manager.
                startActivity(new Intent(NoQualificationActivity.this, QualificationManagerActivity.class));
            }
        });
    }
}
