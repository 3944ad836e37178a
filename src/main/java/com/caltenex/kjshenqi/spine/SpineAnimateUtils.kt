package com.caltenex.kjshenqi.spine

/**
 * State of the desktop Spine pet window.
 */
object SpineAnimateUtils {

    /** Set by the desktop pet window while it shows a Spine pet. */
    @JvmStatic
    var showSpinePet = false

    @JvmStatic
    fun isShowSpinePet(): Boolean = showSpinePet
}
