/*
 * Two Glide helpers that differ only in their transform: 8 dp rounded corners or a circle crop.
 * The same placeholder resource shows while loading and when the load fails.
 */
package com.evnotro.ttscore.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 图片加载
 */
public class GlideUtils {

    public static void roundLoad(Context context, String url, int placeholder, ImageView imageView) {
        // The corner radius is Utility.dp2Px(8), which RoundedCorners takes as pixels.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new RoundedCorners(Utility.dp2Px(8))).into(imageView);
    }

    public static void circleLoad(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CircleCrop()).into(imageView);
    }
}
