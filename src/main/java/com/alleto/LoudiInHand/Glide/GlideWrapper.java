/*
 * Static helpers that hand an image url to Glide for a target view: plain, center-cropped with
 * optional rounded corners, or bypassing both memory and disk caches.
 */
package com.alleto.LoudiInHand.Glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载：普通、圆角（radius 单位 dp，0 为直角）、不走缓存
 */
public class GlideWrapper {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadRoundImg(Context context, String url, ImageView imageView, int radius) {
        RequestOptions options = new RequestOptions();
        if (radius > 0) {
            // Converts dp to pixels with rounding: radius 5 at density 1.5 gives 7.5 + 0.5 = 8 px.
            int px = (int) (radius * context.getResources().getDisplayMetrics().density + 0.5f);
            // CenterCrop runs before RoundedCorners, so the corners are rounded on the already
            // cropped image.
            options = options.transform(new CenterCrop(), new RoundedCorners(px));
        } else {
            options = options.centerCrop();
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadWithoutCache(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }
}
