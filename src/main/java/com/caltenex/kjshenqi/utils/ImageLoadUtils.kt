package com.caltenex.kjshenqi.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.caltenex.kjshenqi.R

/**
 * Loads pictures from the network into image views.
 */
object ImageLoadUtils {
    @JvmStatic
    fun glideLoadNetImages(context: Context?, url: String?, imageView: ImageView?) {
        if (context == null || imageView == null) return
        Glide.with(context).load(url)
            .apply(RequestOptions().placeholder(R.drawable.placeholder_img).error(R.drawable.error_img))
            .into(imageView)
    }
}
