package com.caltenex.kjshenqi.view

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * A grid that takes the height of all its rows, to sit inside a scrolling page.
 */
class MyGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
