/*
 * Holds the listeners that BubbleFrameView attaches to its close, edit, turn and change icons.
 */
package com.caltenex.kjshenqi.view.bubble

import android.view.View

data class BubbleFuncClick(
    var onCloseClick: View.OnClickListener,
    var onEditClick: View.OnClickListener,
    var onTurnClick: View.OnClickListener,
    var onChangeClick: View.OnClickListener
)
