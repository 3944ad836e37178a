/*
 * Loads an image from a URL or path into an ImageView through Glide, showing a placeholder while
 * loading and an error image on failure; the two methods differ only in the circular crop.
 */
package com.caltenex.kjshenqi.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.caltenex.kjshenqi.R;

/**
 * Loads network (or local file) images: heads round, pictures as they are.
 */
public class ImageLoadUtils {

    public static void glideLoadNetImages(Context context, String url, ImageView imageView) {
        // Glide.with ties the request to the context's lifecycle; CircleCrop makes the result
        // round.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CircleCrop()).placeholder(R.drawable.placeholder_img).error(R.drawable.error_img))
                .into(imageView);
    }

    public static void glideLoadNoStyleNetImages(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_img).error(R.drawable.error_img))
                .into(imageView);
    }
}
