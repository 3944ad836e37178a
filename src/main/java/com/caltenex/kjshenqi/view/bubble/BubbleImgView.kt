package com.caltenex.kjshenqi.view.bubble

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/**
 * A picture bubble as a view (the payload of MessageEvent.remove_Img_Bubble).
 */
class BubbleImgView(context: Context) : AppCompatImageView(context) {
    var funcEntity: BubbleFuncEntity? = null
}
