/*
 * Plays a sprite sheet frame by frame. setInfoHV decodes the sheet and records its grid. startAnim
 * resets to frame 0 and posts a Runnable that moves one frame on every duration ms, and onDraw
 * copies the current grid cell onto the whole view. Frames advance left to right, row by row.
 * Posting stops when a play-once run reaches its last frame or when the view leaves its window.
 */
package com.caltenex.kjshenqi.cat.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.caltenex.kjshenqi.cat.listener.OnPngAnimationListener

/**
 * Plays the frames of one image cut into rows x columns, one frame every duration ms; with
 * playOnce it stops at the last frame and tells the listener.
 */
class PngAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr) {

    private var duration = 100
    private var rows = 1
    private var columns = 1
    private var playOnce = true
    private var sheet: Bitmap? = null
    private var frame = 0
    private var listener: OnPngAnimationListener? = null
    /**
     * One shared Runnable, so that removeCallbacks can cancel the step that is waiting.
     */
    private val next = Runnable { nextFrame() }

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    fun setInfoHV(rows: Int, columns: Int, drawableRes: Int, playOnce: Boolean) {
        this.rows = rows
        this.columns = columns
        this.playOnce = playOnce
        sheet = BitmapFactory.decodeResource(resources, drawableRes)
    }

    fun setOnAnimationComplete(listener: OnPngAnimationListener) {
        this.listener = listener
    }

    fun startAnim() {
        // Cancels any step already waiting, so a restart does not run two chains of frames at
        // once.
        removeCallbacks(next)
        frame = 0
        listener?.onAnimationStart()
        invalidate()
        postDelayed(next, duration.toLong())
    }

    private fun nextFrame() {
        // With 2 rows and 3 columns, frames 0 to 5 play; at frame 5, 5+1>=6, so the run either
        // ends or wraps to 0.
        if (frame + 1 >= rows * columns) {
            if (playOnce) {
                listener?.onAnimationComplete()
                // Returns without posting again, so the last frame stays on screen.
                return
            }
            frame = 0
        } else {
            frame++
        }
        invalidate()
        postDelayed(next, duration.toLong())
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val bitmap = sheet ?: return
        val w = bitmap.width / columns
        val h = bitmap.height / rows
        // Frame 4 in a 3-column sheet sits at column 4%3=1 and row 4/3=1.
        val x = frame % columns * w
        val y = frame / columns * h
        // Stretches the cell to fill the view's full size without keeping its aspect ratio.
        canvas.drawBitmap(bitmap, Rect(x, y, x + w, y + h), Rect(0, 0, width, height), null)
    }
}
