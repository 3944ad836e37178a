package com.caltenex.kjshenqi.view.bubble

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF

/**
 * A picture on the bubble editor's canvas (an avatar or a time bubble, [entity].img), drawn by
 * PicsGestureLayout around its centre ([startX], [startY]); it can be moved, scaled and turned.
 */
class ImageWrapper(private val startX: Float, private val startY: Float, val entity: BubbleFuncEntity) {

    var centerX = startX
        private set
    var centerY = startY
        private set
    var scale = 1f
    var rotation = 0f
    var isChecked = false
        private set

    private val matrix = Matrix()

    /** Back to where and how it was first put. */
    fun init() {
        centerX = startX
        centerY = startY
        scale = 1f
        rotation = 0f
    }

    fun copyToNew(): ImageWrapper {
        val copy = ImageWrapper(centerX, centerY, entity.copy())
        copy.scale = scale
        copy.rotation = rotation
        return copy
    }

    fun onDrag(dx: Float, dy: Float) {
        centerX += dx
        centerY += dy
    }

    fun setChecked(checked: Boolean) {
        isChecked = checked
    }

    private fun width() = (entity.img?.width ?: 0).toFloat()
    private fun height() = (entity.img?.height ?: 0).toFloat()

    private fun updateMatrix() {
        matrix.reset()
        matrix.postTranslate(-width() / 2, -height() / 2)
        matrix.postScale(scale, scale)
        matrix.postRotate(rotation)
        matrix.postTranslate(centerX, centerY)
    }

    fun draw(canvas: Canvas) {
        val img = entity.img ?: return
        updateMatrix()
        canvas.drawBitmap(img, matrix, null)
        if (isChecked) {
            val rect = RectF(0f, 0f, width(), height())
            matrix.mapRect(rect)
            canvas.drawRect(rect, paint)
        }
    }

    /** Whether the point lies on the picture. */
    fun contains(x: Float, y: Float): Boolean {
        updateMatrix()
        val inverse = Matrix()
        matrix.invert(inverse)
        val pts = floatArrayOf(x, y)
        inverse.mapPoints(pts)
        return pts[0] in 0f..width() && pts[1] in 0f..height()
    }

    companion object {
        /** The frame of the picture that is checked. */
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            strokeWidth = 3f
        }
    }
}
