package com.caltenex.kjshenqi.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.BarUtils

/**
 * The background behind the status bar on a page drawn under it (ActivitiesFragment): as tall
 * as the status bar; the page fades it in as it scrolls.
 */
class StatusBarBackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, BarUtils.getStatusBarHeight())
    }
}
