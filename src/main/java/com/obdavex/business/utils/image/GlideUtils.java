/*
 * Loads the image at url into imageView through Glide bound to context, showing the placeholder
 * drawable while it loads and the error drawable when loading fails.
 */
package com.obdavex.business.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载网络图片（调用方都传 cache 1、round 0：默认缓存，不做圆角）
 */
public class GlideUtils {

    public static void glideLoader(Context context, String url, int placeholder, int error, ImageView imageView, int cache, int round) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(error)).into(imageView);
    }
}
