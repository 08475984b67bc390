/*
 * Names the capture file and its cropped copy in the app's cache directory from one static base
 * name, so setFileName changes both paths for all later calls.
 */
package com.obdavex.business.utils.captureutils;

import android.content.Context;

import java.io.File;

/**
 * 拍照/选图写入的文件：应用内部缓存目录下的 <name>.jpg（经 FileProvider 的 cache-path 交给相机/裁剪程序）
 */
public class ImageFileUtils {
    private static String fileName = "image";

    public static void setFileName(Context context, String name) {
        fileName = name;
    }

    public static File getImageFile(Context context) {
        // With the default name this is image.jpg, and it is reused, so each new capture
        // overwrites the last one.
        return new File(context.getCacheDir(), fileName + ".jpg");
    }

    /** 裁剪结果单独写一个文件，避免覆盖原图 */
    public static File getCropFile(Context context) {
        return new File(context.getCacheDir(), fileName + "_crop.jpg");
    }
}
