package com.obdavex.business.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载网络图片。cache 为 0 时不走缓存；round 大于 0 时裁成圆角
 */
public class GlideUtils {

    public static void glideLoader(Context context, String url, int placeholder, int error, ImageView imageView, int cache, int round) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        if (cache == 0) {
            options = options.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        }
        if (round > 0) {
            options = options.transform(new GlideRoundTransform(context));
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
