/*
 * Draws the like state as a filled oval whose color follows isOpen, redrawn on each assignment;
 * opening() only ever turns it on.
 */
package com.caltenex.kjshenqi.view.detail

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 喜欢按钮的心形：isOpen 为已喜欢（红），否则为灰；opening() 点亮
 */
class LikeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var isOpen: Boolean = false
        set(value) {
            field = value
            // A new drawable is built on every assignment, even when the value is unchanged.
            setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (value) Color.parseColor("#FF5A5A") else Color.parseColor("#BBBBBB"))
            })
        }

    /**
     * The property's initializer sets the field without running the setter, so this assignment
     * draws the first oval.
     */
    init {
        isOpen = false
    }

    fun opening() {
        isOpen = true
    }
}
