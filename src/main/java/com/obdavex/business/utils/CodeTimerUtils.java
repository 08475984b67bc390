/*
 * Runs a countdown on a button. setButton must be called before start, because each tick and the
 * finish use the button directly.
 */
package com.obdavex.business.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复为“重新发送”
 */
public class CodeTimerUtils extends CountDownTimer {
    private Button button;

    public CodeTimerUtils(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setButton(Button button) {
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Adding 999 rounds up: 1500 ms left shows 2s, and exactly 59000 ms shows 59s.
        button.setText((millisUntilFinished + 999) / 1000 + "s后重发");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新发送");
    }
}
