package com.caltenex.kjshenqi.view.bubble

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/**
 * A time bubble as a view (the payload of MessageEvent.remove_Time_Bubble).
 */
class BubbleTimeView(context: Context) : AppCompatImageView(context) {
    var funcEntity: BubbleFuncEntity? = null
}
