package com.caltenex.kjshenqi.dialog

import android.text.TextPaint
import android.text.style.UnderlineSpan

/**
 * Marks a span of text as drawn without an underline.
 */
class NoUnderlineSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
