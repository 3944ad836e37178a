/*
 * Inflates the turntable layout into itself, makes the whole view open the turntable when tapped
 * and starts spinning the frame image as soon as it is built.
 */
package com.caltenex.kjshenqi.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import com.caltenex.kjshenqi.R

class TurnTableView : LinearLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {

        // With this view as root, inflate returns the view itself, so the listener goes on the
        // whole turntable.
        View.inflate(context, R.layout.view_turntable, this).apply{
            setOnClickListener(TurnTableClickListener(context))
        }
        // One full turn per second around the image's centre, repeating forever; fillAfter keeps
        // the final rotation applied.
        val rotateAnimation = RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 1000
        rotateAnimation.fillAfter = true
        rotateAnimation.repeatCount = Animation.INFINITE
        // The safe call skips the animation if the layout has no frameView.
        findViewById<ImageView>(R.id.frameView)?.startAnimation(rotateAnimation)
    }

}
