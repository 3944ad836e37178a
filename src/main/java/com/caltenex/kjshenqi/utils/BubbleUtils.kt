package com.caltenex.kjshenqi.utils

import com.caltenex.kjshenqi.view.bubble.BubbleView

/**
 * The bubble being edited in EditBubbleActivity; BubbleActivity applies an edit to it.
 */
object BubbleUtils {
    var editBubble: BubbleView? = null
}
