package com.caltenex.kjshenqi.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Loads an image (URL, file or resource id) into an ImageView, round or with rounded corners.
 */
object GlideImageLoader2 {
    @JvmStatic
    @JvmOverloads
    fun loadImage(
        context: Context?,
        url: Any?,
        imageView: ImageView?,
        isCircle: Boolean = false,
        radius: Int = 0,
        diskCacheStrategy: DiskCacheStrategy? = null
    ) {
        if (context == null || imageView == null) return
        var options = RequestOptions()
        if (isCircle) options = options.transform(CircleCrop())
        else if (radius > 0) options = options.transform(RoundedCorners(radius))
        diskCacheStrategy?.let { options = options.diskCacheStrategy(it) }
        Glide.with(context).load(url).apply(options).into(imageView)
    }

    /**
     * Thumbnails of the nine-grid: rounded corners of [radius] when [round], or a circle.
     */
    @JvmStatic
    fun loadImage2(context: Context?, url: Any?, imageView: ImageView?, round: Boolean, radius: Int, isCircle: Boolean) {
        loadImage(context, url, imageView, isCircle, if (round) radius else 0)
    }
}
