/*
 * Holds the text body with a margin and, over it, a BubbleFrameView that starts hidden and whose
 * buttons delete, edit, flip or scale the bubble. setEntity fills the body from a BubbleFuncEntity
 * and can be called again to redraw it. While the frame is hidden, this view takes every touch
 * itself: moving past the touch slop drags it by translation, and lifting always calls
 * performClick. The delete button removes the bubble from its parent and posts
 * MessageEvent.remove_Bubble with the bubble as its data.
 */
package com.caltenex.kjshenqi.view.bubble

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.utils.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * A text bubble on the bubble editor's canvas: the text (view_layout_bubble) under a frame of
 * four buttons (BubbleFrameView: delete, edit, turn, scale). It is dragged with a finger; a tap
 * comes to its click listener.
 */
@SuppressLint("ClickableViewAccessibility")
class BubbleView(context: Context) : FrameLayout(context) {

    /**
     * This is set only by setEntity; before that, edit passes null and flipping does nothing.
     */
    var funcEntity: BubbleFuncEntity? = null
        private set

    private val body: View = LayoutInflater.from(context).inflate(R.layout.view_layout_bubble, this, false)
    private val tvBody: TextView = body.findViewById(R.id.tvBody)
    private val frameView = BubbleFrameView(context)
    private var isDrag = false
    private var downX = 0f
    private var downY = 0f

    init {
        // The 10dp margin is converted to pixels, so a density of 3 gives 30px on each side.
        val margin = (10 * resources.displayMetrics.density).toInt()
        addView(body, LayoutParams(-2, -2).apply { setMargins(margin, margin, margin, margin) })
        addView(frameView, LayoutParams(-1, -1))
        frameView.visibility = View.GONE
        // When flipped, the direction toggles between 1 and 0 (any other value becomes 1), and
        // setEntity is called again so the matching bubble image is applied.
        frameView.setFuncClick(BubbleFuncClick(
            onCloseClick = {
                (parent as? android.view.ViewGroup)?.removeView(this)
                MessageEvent.remove_Bubble.data = this
                EventBus.getDefault().post(MessageEvent.remove_Bubble)
            },
            onEditClick = {
                com.caltenex.kjshenqi.activity.EditBubbleActivity.startActivity(context, funcEntity, this)
            },
            onTurnClick = {
                funcEntity?.let {
                    it.direction = if (it.direction == 1) 0 else 1
                    setEntity(it)
                }
            },
            onChangeClick = {
                // each tap grows the bubble a step, back to its size after the largest
                val scale = if (scaleX >= 2f) 1f else scaleX + 0.25f
                scaleX = scale
                scaleY = scale
            }
        ))
    }

    fun setEntity(entity: BubbleFuncEntity) {
        funcEntity = entity
        tvBody.text = entity.content
        // A null colour falls back to white, while a malformed colour string makes parseColor
        // throw.
        tvBody.setTextColor(Color.parseColor(entity.textColor ?: "#ffffff"))
        tvBody.setTextSize(TypedValue.COMPLEX_UNIT_SP, entity.textSize.toFloat())
        // A non-empty textFont is read as a font file path.
        tvBody.typeface = if (entity.textFont.isNullOrEmpty()) Typeface.SANS_SERIF else Typeface.createFromFile(entity.textFont)
        val bg = if (entity.direction == 1) entity.bubbleLeftImg else entity.bubbleRightImg
        // With no image for the direction, the previous background is kept.
        if (bg != null) tvBody.setBackgroundResource(bg)
    }

    fun hideFrameView() {
        frameView.visibility = View.GONE
    }

    fun showFrameView() {
        frameView.visibility = View.VISIBLE
    }

    /** Whether the last touch moved the bubble (then it was no tap). */
    fun getIsDrag(): Boolean = isDrag

    /**
     * Returning true sends the whole gesture to onTouchEvent instead of to the body.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // the frame's buttons keep their taps while the frame shows
        return frameView.visibility != View.VISIBLE
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isDrag = false
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                // Once past the slop, every later move drags. downX and downY are reset after each
                // step, so each move adds only its own offset: a 30px move with a slop of 24
                // shifts the bubble by 30px.
                if (isDrag || Math.hypot(dx.toDouble(), dy.toDouble()) > ViewConfiguration.get(context).scaledTouchSlop) {
                    isDrag = true
                    translationX += dx
                    translationY += dy
                    downX = event.rawX
                    downY = event.rawY
                }
            }
            // This also runs after a drag, so the click listener can use getIsDrag to tell a tap
            // from a drag.
            MotionEvent.ACTION_UP -> performClick()
        }
        // Consuming ACTION_DOWN is what makes the MOVE and UP events of the gesture arrive here.
        return true
    }
}
