package com.caltenex.kjshenqi.spine

import android.content.res.Resources

/**
 * Screen size for the Spine views.
 */
object ScreenUtils {
    @JvmStatic
    val screenWidth: Int get() = Resources.getSystem().displayMetrics.widthPixels
}
