/*
 * Lets the user pick an image source: the first item calls onCapture, any other item calls
 * onPickTure, and cancel closes without calling either.
 */
package com.obdavex.business.utils.captureutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 选择图片来源：拍照或相册
 */
public class CaptureUtils {

    public interface OnCaptureListener {
        void onCapture();

        void onPickTure();
    }

    /**
     * The activity serves only as the dialog's context. The listener must be non-null, because
     * item clicks call it directly.
     */
    public void showCaptureDialog(Activity activity, final OnCaptureListener listener) {
        String[] items = {"拍照", "从相册选择"};
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            listener.onCapture();
                        } else {
                            listener.onPickTure();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
