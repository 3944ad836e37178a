/*
 * Dims the image to 60% opacity while it is pressed and restores full opacity on release,
 * following the pressed state that Android sets on touch.
 */
package com.caltenex.kjshenqi.cat.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image button that dims while it is pressed.
 */
class PressImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        AppCompatImageView(context, attrs, defStyleAttr) {

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alpha = if (pressed) 0.6f else 1f
    }
}
