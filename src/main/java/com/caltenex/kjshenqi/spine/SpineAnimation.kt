package com.caltenex.kjshenqi.spine

/**
 * The desktop Spine pet's rendering: showMode keeps it rendering continuously while a settings
 * screen (pet detail) previews changes.
 */
object SpineAnimation {
    @JvmStatic
    var showMode = false

    @JvmStatic
    fun settingShowMode(isShowMode: Boolean) {
        showMode = isShowMode
    }
}
