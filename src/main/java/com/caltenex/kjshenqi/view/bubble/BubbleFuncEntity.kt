/*
 * Describes one bubble's content and styling: text, optional image, text size, font, color, the
 * bubble images for each side, direction and type.
 */
package com.caltenex.kjshenqi.view.bubble

import android.graphics.Bitmap
import java.io.Serializable

data class BubbleFuncEntity(
    var content: String? = "",
    var img: Bitmap? = null,
    var textSize: Int = 14,
    var textFontId: String? = null,
    var textFont: String? = null,
    var textColorId: String? = null,
    var textColor: String? = "#ffffff",
    var bubbleImgId: String? = null,
    var bubbleLeftImg: Int? = null,
    var bubbleRightImg: Int? = null,
    var direction: Int = 0,
    var timeType: String? = null
    , var type: Int = 0
) : Serializable
