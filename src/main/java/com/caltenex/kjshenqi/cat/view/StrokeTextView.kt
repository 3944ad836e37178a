/*
 * Draws the text twice with the same paint: first as a brown stroke strokeWidth pixels wide, then
 * filled in its own color on top, so the outline shows only around the glyphs. Subclasses change
 * the outline by overriding strokeWidth.
 */
package com.caltenex.kjshenqi.cat.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text with a dark outline, drawn under the text itself.
 */
open class StrokeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
        AppCompatTextView(context, attrs, defStyleAttr) {

    open val strokeWidth = 6f

    override fun onDraw(canvas: Canvas) {
        // Saved because the outline pass replaces the text color.
        val color = currentTextColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        setTextColor(Color.parseColor("#5B3A1A"))
        super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        setTextColor(color)
        super.onDraw(canvas)
    }
}
