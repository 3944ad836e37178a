/*
 * Draws one check-in status overlay: it inflates view_daily_attendance_item_new_bg and shows one
 * of two images in ivItem, depending on status. The overlay starts as SIGN_DONE because status is
 * 0 at construction, and setStatus switches the image afterwards.
 */
package com.caltenex.kjshenqi.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.caltenex.kjshenqi.R

class DialogNewChehckInPopBgView : LinearLayout {
    private lateinit var view: View
    private lateinit var ivItem: ImageView
    private var status = 0

    companion object {
        /**
         * These values match the 0 and 1 branches of initStatus.
         */
        const val SIGN_DONE = 0
        const val NOT_SIGNED = 1
    }

    constructor(context: Context) : super(context) {
        initView(context, null)
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }
    private fun initView(context: Context, attrs: AttributeSet?) {
        // With this as root, inflate attaches the layout and returns this, so ivItem is found
        // among the inflated children.
        view = inflate(context, R.layout.view_daily_attendance_item_new_bg, this)
        ivItem = view.findViewById(R.id.ivItem)
        initStatus()
    }

    private fun initStatus() {
        // Any status other than 0 or 1 leaves the current image unchanged.
        when (status) {
            0 -> {
                ivItem.setImageResource(R.mipmap.sign_card_56_lq)
            }
            1 -> {
                ivItem.setImageResource(R.mipmap.sign_card_56_bq)
            }
            else -> {
            }
        }
    }

    fun setStatus(type: Int) {
        this.status = type
        initStatus()
    }
}
