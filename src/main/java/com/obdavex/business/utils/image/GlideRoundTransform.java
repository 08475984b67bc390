/*
 * A Glide transformation whose corner radius is converted from dp to pixels once, at construction.
 * The disk cache key includes that radius.
 */
package com.obdavex.business.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 居中裁剪后做 4dp 圆角
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.obdavex.business.utils.image.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context) {
        // 4 dp is scaled by the screen density and rounded: a density of 2.0 gives 8 px, and 2.75
        // gives 11 px.
        radius = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Adding radius to the key keeps bitmaps cached at one radius from being reused at
        // another; CHARSET is Glide's key charset.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
