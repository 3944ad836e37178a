package com.caltenex.kjshenqi.utils

import android.app.Dialog
import android.view.ViewGroup

/**
 * The app's dialogs: shared window settings.
 */
class DialogUtils private constructor() {

    companion object {
        private val dialogUtils by lazy { DialogUtils() }

        @JvmStatic
        fun getInstance(): DialogUtils = dialogUtils

        /** A shown dialog's window fills the screen's width. */
        @JvmStatic
        fun setDialogWindowAttr(dialog: Dialog) {
            val window = dialog.window ?: return
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = lp
        }
    }
}
