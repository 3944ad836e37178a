/*
 * Inflates a bubble frame layout into this RelativeLayout and routes its close, edit, turn and
 * change icons to listeners from a BubbleFuncClick. The layout is inflated in init, so view is set
 * before setFuncClick runs.
 */
package com.caltenex.kjshenqi.view.bubble

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.caltenex.kjshenqi.R

class BubbleFrameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    private lateinit var view: View
    private var isText: Boolean = true //默认是聊天气泡

    var screenWidth = 0
    var screenHeight = 0

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet? = null) {
        // With this as root, inflate attaches the layout and returns this view, so the lookups
        // below search the inflated icons.
        view = inflate(context, R.layout.view_layout_bubble_freme, this)
    }

    fun setFuncClick(bubbleFuncClick: BubbleFuncClick) {
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener(bubbleFuncClick.onCloseClick)
        if (isText) {
            view.findViewById<ImageView>(R.id.ivEdit).setOnClickListener(bubbleFuncClick.onEditClick)
            view.findViewById<ImageView>(R.id.ivTurn).setOnClickListener(bubbleFuncClick.onTurnClick)
        } else {
            // Non-text bubbles hide edit and turn as INVISIBLE, which keeps their space, and leave
            // them without listeners.
            view.findViewById<ImageView>(R.id.ivEdit).visibility = View.INVISIBLE
            view.findViewById<ImageView>(R.id.ivTurn).visibility = View.INVISIBLE
        }
        view.findViewById<ImageView>(R.id.ivChange).setOnClickListener(bubbleFuncClick.onChangeClick)
    }
}
