/*
 * Draws the ImageWrapper pictures under its child views, using images in drawing order, with the
 * last entry on top. On a press, the topmost picture under the finger becomes the selection. One
 * finger drags it once past the touch slop. When a second finger goes down, the distance, angle,
 * scale and rotation are recorded, and later moves scale and turn the picture relative to them. A
 * press on empty space clears the selection and reports false. A release without movement while
 * nothing is selected calls performClick.
 */
package com.caltenex.kjshenqi.view.bubble

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * The bubble editor's canvas: holds the text bubbles as child views and draws the pictures
 * (ImageWrapper) under them. One finger picks and moves a picture, two scale and turn it; a tap
 * on no picture clears the choice and comes to the click listener.
 */
@SuppressLint("ClickableViewAccessibility")
class PicsGestureLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    interface onCheckListener {
        fun isChecked(isChecked: Boolean)
    }

    /**
     * This is the drawing order, and the hit test walks it from the end so the topmost picture
     * wins.
     */
    private val images = mutableListOf<ImageWrapper>()
    private var checkListener: onCheckListener? = null
    var selectedChildImage: ImageWrapper? = null
        private set

    private var lastX = 0f
    private var lastY = 0f
    private var moved = false
    private var startDistance = 0f
    private var startAngle = 0f
    private var startScale = 1f
    private var startRotation = 0f

    init {
        // FrameLayout skips onDraw unless this is cleared, and the pictures would not be drawn.
        setWillNotDraw(false)
    }

    fun setOnCheckListener(listener: onCheckListener) {
        checkListener = listener
    }

    fun addChildImage(image: ImageWrapper) {
        images.add(image)
        // A picture added already checked becomes the selection, but other checked pictures are
        // not cleared.
        if (image.isChecked) {
            selectedChildImage = image
            checkListener?.isChecked(true)
        }
        invalidate()
    }

    /**
     * The check listener is not notified here.
     */
    fun clearSelectedImage() {
        images.forEach { it.setChecked(false) }
        selectedChildImage = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        images.forEach { it.draw(canvas) }
    }

    /**
     * Both helpers use pointers 0 and 1. The angle is measured in degrees from pointer 0 to
     * pointer 1.
     */
    private fun distance(e: MotionEvent) = Math.hypot((e.getX(0) - e.getX(1)).toDouble(), (e.getY(0) - e.getY(1)).toDouble()).toFloat()
    private fun angle(e: MotionEvent) = Math.toDegrees(Math.atan2((e.getY(1) - e.getY(0)).toDouble(), (e.getX(1) - e.getX(0)).toDouble())).toFloat()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                moved = false
                // A hit makes this picture the only checked one.
                val hit = images.lastOrNull { it.contains(event.x, event.y) }
                if (hit != null) {
                    clearSelectedImage()
                    hit.setChecked(true)
                    selectedChildImage = hit
                    // the picture comes to the top
                    images.remove(hit)
                    images.add(hit)
                    checkListener?.isChecked(true)
                } else if (selectedChildImage != null) {
                    clearSelectedImage()
                    checkListener?.isChecked(false)
                }
                invalidate()
            }
            // The starting values are taken only when the second finger arrives, and only if a
            // picture is selected.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                selectedChildImage?.let {
                    startDistance = distance(event)
                    startAngle = angle(event)
                    startScale = it.scale
                    startRotation = it.rotation
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val image = selectedChildImage
                // The ratio and angle apply to the values stored at the second finger: fingers
                // 200px apart that spread to 300px turn a starting scale of 1 into 1.5.
                // startDistance of 0 means no two-finger start was recorded.
                if (image != null && event.pointerCount >= 2 && startDistance > 0) {
                    image.scale = startScale * distance(event) / startDistance
                    image.rotation = startRotation + angle(event) - startAngle
                    moved = true
                    invalidate()
                } else if (event.pointerCount == 1) {
                    val dx = event.x - lastX
                    val dy = event.y - lastY
                    if (moved || Math.hypot(dx.toDouble(), dy.toDouble()) > ViewConfiguration.get(context).scaledTouchSlop) {
                        moved = true
                        image?.onDrag(dx, dy)
                        lastX = event.x
                        lastY = event.y
                        invalidate()
                    }
                }
            }
            // Resetting startDistance ends the pinch, and the remaining finger's position becomes
            // the drag origin so the picture does not jump.
            MotionEvent.ACTION_POINTER_UP -> {
                startDistance = 0f
                // The index picks the finger that stays down, assuming exactly two were down.
                val i = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(i)
                lastY = event.getY(i)
            }
            // Any movement, or an existing selection, stops the click.
            MotionEvent.ACTION_UP -> if (!moved && selectedChildImage == null) performClick()
        }
        // Consuming ACTION_DOWN is what makes the MOVE, POINTER and UP events of the gesture
        // arrive here.
        return true
    }
}
