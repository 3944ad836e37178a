package com.caltenex.kjshenqi.cat.view

import android.content.Context
import android.util.AttributeSet

/**
 * The thinner outlined text of the item counts.
 */
class StrokeTextViewNormal @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
        StrokeTextView(context, attrs, defStyleAttr) {
    override val strokeWidth = 3f
}
