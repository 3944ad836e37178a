package com.caltenex.kjshenqi.utils

import android.content.Context
import com.caltenex.kjshenqi.entity.UserEntity
import com.caltenex.kjshenqi.view.CircleImageView

/**
 * Images of the user.
 */
object GlideUtils {
    /** The user's avatar (its default when the user has none). */
    @JvmStatic
    fun loadUserHeadIcon(context: Context?, imageView: CircleImageView, user: UserEntity?) {
        GlideImageLoader2.loadImage(context, user?.getUserIconUrl(), imageView, false)
    }
}
