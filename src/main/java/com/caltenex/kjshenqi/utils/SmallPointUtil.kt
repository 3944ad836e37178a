/*
 * Shows and removes a floating round dot on the desktop, kept by the FloatWindow library under one
 * tag.
 */
package com.caltenex.kjshenqi.utils

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.caltenex.kjshenqi.base.MyApplication
import com.yhao.floatwindow.FloatWindow

/**
 * The small white point: a floating dot on the desktop (switched on the "me" page).
 */
object SmallPointUtil {
    private const val TAG = "smallPoint"

    @JvmStatic
    fun showSmallPoint() {
        // Builds the window only when none has this tag, so repeated calls reuse it; after
        // closeSmallPoint destroys it, the next call builds a new one.
        if (FloatWindow.get(TAG) == null) {
            val point = View(MyApplication.context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(0xCCFFFFFF.toInt())
                    setStroke(2, 0x66000000)
                }
            }
            FloatWindow.with(MyApplication.context).setView(point).setWidth(96).setHeight(96)
                .setTag(TAG).setDesktopShow(true).build()
        }
        FloatWindow.get(TAG)?.show()
    }

    @JvmStatic
    fun closeSmallPoint() {
        FloatWindow.destroy(TAG)
    }
}
