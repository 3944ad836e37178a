/*
 * Inflates an icon-and-title item layout into itself, fills both from XML attributes and can spin
 * the icon on demand. The constructors call initView before initAttr because initAttr writes into
 * the views that initView looks up.
 */
package com.caltenex.kjshenqi.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.caltenex.kjshenqi.R

class SmallWhitePointItemView : LinearLayout {
    var icon: ImageView? = null
    var title: TextView? = null

    /**
     * A single shared animation that turns the icon once every 300 ms around its centre, slowing
     * within each turn and restarting forever.
     */
    private val animation = RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        repeatCount = Animation.INFINITE
        duration = 300
        repeatMode = Animation.RESTART
        interpolator = DecelerateInterpolator()
    }

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
        initAttr(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
        initAttr(attrs)
    }
    
    private fun initAttr(attrs: AttributeSet?) {
        if (attrs == null) return
        context.obtainStyledAttributes(attrs, R.styleable.SmallWhitePointItem).apply {
            // Styleable index 1 holds the title and index 0 the icon; -1 is returned when no icon
            // is set.
            title?.text = getString(1)
            icon?.setImageResource(getResourceId(0, -1))
        }
    }
    
    private fun initView(context: Context?) {
        // With a null context nothing is inflated, so icon and title stay null and later calls on
        // them do nothing.
        context?.let {
            LayoutInflater.from(context).inflate(R.layout.small_white_point_item_layout, this, true).run {
                icon = findViewById(R.id.image)
                title = findViewById(R.id.title)
            }
        }
    }
    
    fun showAnimation() {
        // The check avoids restarting the spin while it is already running; clearAnimation resets
        // it so the next call starts again.
        if (icon?.animation == null) icon?.startAnimation(animation)
    }
    
    fun stopAnimation() {
        icon?.clearAnimation()
    }
}
