package com.caltenex.kjshenqi.spine

import android.content.res.Resources

/**
 * Screen size for the Spine views.
 */
object ScreenUtils {
    @JvmField
    var screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels

    // ---- the desktop pet window (MyPetServices, PetView) reads both sizes as fields
    @JvmField
    var screenHeight: Int = Resources.getSystem().displayMetrics.heightPixels
}
