/*
 * Draws one bitmap centred on point, choosing launch first, then pet, then error, and draws
 * nothing if all three are null. Both setters call invalidate so the new picture or position is
 * drawn. Every touch is consumed, and lifting the finger calls the close listener.
 */
package com.caltenex.kjshenqi.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.view.MotionEvent
import android.view.View

/**
 * The full-screen launch overlay: the pet's picture at the point it starts from; a tap closes it.
 */
class PetLaunchView(context: Context) : View(context) {

    interface OnCloseListener {
        fun closeView()
    }

    private var pet: Bitmap? = null
    private var launch: Bitmap? = null
    private var error: Bitmap? = null
    private var point = Point()
    private var listener: OnCloseListener? = null

    fun setBitmap(pet: Bitmap?, launch: Bitmap?, error: Bitmap?) {
        this.pet = pet
        this.launch = launch
        this.error = error
        invalidate()
    }

    fun setPoint(point: Point) {
        this.point = point
        invalidate()
    }

    fun setOnCloseListener(listener: OnCloseListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        // With a 200×100 bitmap at point (500, 800), the top-left corner lands at (400, 750).
        val bitmap = launch ?: pet ?: error ?: return
        canvas.drawBitmap(bitmap, point.x - bitmap.width / 2f, point.y - bitmap.height / 2f, null)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            listener?.closeView()
        }
        // Returning true on ACTION_DOWN is what makes the view receive the ACTION_UP that closes
        // it.
        return true
    }
}
