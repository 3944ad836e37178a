/*
 * Loads a URL, file or resource into an ImageView with Glide, adding a circle crop or rounded
 * corners and an optional disk cache strategy through one shared options builder. The simple
 * overloads load straight into the view. The listener overload uses a custom view target, so the
 * caller gets the drawable, or null on failure, and chooses whether the view shows it. The
 * center-crop and nine-grid overloads forward to these two.
 */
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
        // A missing context or view makes the call do nothing, so callers may pass values that can
        // be null.
        if (context == null || imageView == null) return
        Glide.with(context).load(url).apply(options(RequestOptions(), isCircle, radius, diskCacheStrategy)).into(imageView)
    }

    private fun options(base: RequestOptions, isCircle: Boolean, radius: Int, diskCacheStrategy: DiskCacheStrategy?): RequestOptions {
        var options = base
        // A circle wins over corners: with isCircle true the radius is ignored, and a radius of 0
        // or less adds no corners.
        if (isCircle) options = options.transform(CircleCrop())
        else if (radius > 0) options = options.transform(RoundedCorners(radius))
        // With no strategy given, Glide keeps its default caching.
        diskCacheStrategy?.let { options = options.diskCacheStrategy(it) }
        return options
    }

    /**
     * As above, and hands the loaded drawable to [listener]; [intoView] false leaves the ImageView to
     * the listener (BubbleActivity, ChangeOneCallback).
     */
    @JvmStatic
    fun loadImage(
        context: Context?,
        url: Any?,
        imageView: ImageView?,
        isCircle: Boolean,
        radius: Int,
        diskCacheStrategy: DiskCacheStrategy?,
        isCenterCrop: Boolean,
        listener: ((android.graphics.drawable.Drawable?) -> Unit)?,
        intoView: Boolean
    ) {
        if (context == null || imageView == null) return
        val base = if (isCenterCrop) RequestOptions().centerCrop() else RequestOptions()
        Glide.with(context).load(url).apply(options(base, isCircle, radius, diskCacheStrategy)).into(object : com.bumptech.glide.request.target.CustomViewTarget<ImageView, android.graphics.drawable.Drawable>(imageView) {
            override fun onResourceReady(resource: android.graphics.drawable.Drawable, transition: com.bumptech.glide.request.transition.Transition<in android.graphics.drawable.Drawable>?) {
                // With intoView false the view is left untouched and only the listener gets the
                // drawable.
                if (intoView) view.setImageDrawable(resource)
                listener?.invoke(resource)
            }

            override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
                // A failed load reaches the listener as null, so the listener has to handle a
                // missing drawable.
                listener?.invoke(null)
            }

            override fun onResourceCleared(placeholder: android.graphics.drawable.Drawable?) {}
        })
    }

    /**
     * Thumbnails of the nine-grid: rounded corners of [radius] when [round], or a circle.
     */
    @JvmStatic
    fun loadImage2(context: Context?, url: Any?, imageView: ImageView?, round: Boolean, radius: Int, isCircle: Boolean) {
        // When round is false the radius passes as 0, which options treats as no corners; isCircle
        // still applies.
        loadImage(context, url, imageView, isCircle, if (round) radius else 0)
    }

    // ---- the module views and the search results name isCenterCrop with the short form
    @JvmStatic
    fun loadImage(
        context: Context?,
        url: Any?,
        imageView: ImageView?,
        isCircle: Boolean = false,
        radius: Int = 0,
        diskCacheStrategy: DiskCacheStrategy? = null,
        isCenterCrop: Boolean
    ) {
        loadImage(context, url, imageView, isCircle, radius, diskCacheStrategy, isCenterCrop, null, true)
    }
}
