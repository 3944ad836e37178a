/*
 * Draws a horizontal pill-shaped bar whose filled length is currentCount divided by maxCount.
 * onMeasure stores the measured size in mWidth and mHeight, and onDraw reads them to lay out a
 * background track and the filled part, each with a corner radius of half the height. Setting
 * currentCount clamps it to maxCount and asks for a redraw, so maxCount has to be set first. A
 * fill beyond one third of the bar is painted with a gradient taken from SECTION_COLORS.
 */
package com.caltenex.kjshenqi.cat.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.caltenex.kjshenqi.R

class SpringProgressView : View {
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    private var mPaint: Paint? = null
    var maxCount: Float = 0.toFloat()
    var currentCount: Float = 0.toFloat()
        set(currentCount) {
            // Clamps to the current maxCount. With the default max of 0, setting 50 stores 0,
            // which is why maxCount must be assigned before currentCount.
            field = if (currentCount > maxCount) {
                maxCount
            } else {
                currentCount
            }
            invalidate()
        }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }
    private fun initView(context: Context) {


    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A fresh Paint on every draw means a shader from an earlier frame never carries over into
        // the solid-color case.
        mPaint = Paint()
        mPaint!!.isAntiAlias = true
        // Half the height as the corner radius makes each rectangle a pill; a height of 45 gives a
        // radius of 22, because this is integer division.
        val pading = mHeight / 2
        println("max="+maxCount+"  current="+currentCount)
        mPaint!!.color = ContextCompat.getColor(context,R.color.xuetiaoBg)
        canvas.drawRoundRect(
            RectF(0f, 0f, mWidth.toFloat(), mHeight.toFloat()),
            pading.toFloat(), pading.toFloat(), mPaint!!
        )
        mPaint!!.color = ContextCompat.getColor(context,R.color.xuetiaoBg)
        canvas.drawRoundRect(
            RectF(2f, 2f, (mWidth - 2).toFloat(), (mHeight - 2).toFloat()),
            pading.toFloat(), pading.toFloat(), mPaint!!
        )

        val percent = currentCount / maxCount
        // The bar is inset by 3 px and its right edge scales the inner width; a width of 303 at
        // 50% gives a right edge of 150.
        val rect = RectF(3f, 3f, (mWidth - 3) * percent, (mHeight - 3).toFloat())
        // Up to one third full, the fill is plain green, or transparent when it is empty so that
        // nothing shows.
        if (percent <= (1 / 3.0).toFloat()) {
            if (percent != 0.0f) {
                mPaint!!.color = SECTION_COLORS[0]
            } else {
                mPaint!!.color = Color.TRANSPARENT
            }
        } else {
            // Two colors are used up to two thirds and three beyond that; max 90 and current 75
            // give a percent of 0.83 and a green-to-yellow blend.
            val size = if (percent <= 2 / 3.0f) 2 else 3
            val colors = IntArray(size)
            System.arraycopy(SECTION_COLORS, 0, colors, 0, size)
            val positions = FloatArray(size)
            if (size == 2) {
                positions[0] = 0.0f
                positions[1] = 1 - positions[0]
            } else {
                positions[0] = 0.0f
                positions[1] = maxCount / 3 / currentCount
                positions[2] = 1 - positions[0] * 2
            }
            positions[positions.size - 1] = 1.0f
            // The gradient runs from the bar's start to the end of the fill. Its colors are spaced
            // evenly because the positions argument is null, and MIRROR only matters outside that
            // span.
            val shader = LinearGradient(
                3f, 3f, percent * (mWidth - 3), (mHeight - 3).toFloat(),
                colors, null, Shader.TileMode.MIRROR
            )
            mPaint!!.shader = shader
        }
        canvas.drawRoundRect(rect, pading.toFloat(), pading.toFloat(), mPaint!!)
    }

    private fun dipToPx(dip: Int): Int {
        val scale = context.resources.displayMetrics.density
        // Rounds half away from zero; at a density of 2.625, 15 dp gives 39.375 + 0.5, which
        // truncates to 39 px.
        return (dip * scale + if (dip >= 0) 0.5f else -0.5f).toInt()
    }

    /**
     * Width takes the parent's size for EXACTLY and AT_MOST and is 0 for UNSPECIFIED. Height falls
     * back to 15 dp for AT_MOST or UNSPECIFIED and otherwise uses the given size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specModeWidth = View.MeasureSpec.getMode(widthMeasureSpec)// 模式
        val specSizeWidth = View.MeasureSpec.getSize(widthMeasureSpec)// 尺寸
        val specModeHeight = View.MeasureSpec.getMode(heightMeasureSpec)// 模式
        val specSizeHeight = View.MeasureSpec.getSize(heightMeasureSpec)// 尺寸

        // 处理宽
        if (specModeWidth == View.MeasureSpec.EXACTLY || specModeWidth == View.MeasureSpec.AT_MOST) {// match_parent , accurate
            mWidth = specSizeWidth
        } else {
            mWidth = 0
        }
        // 处理高
        if (specModeHeight == View.MeasureSpec.AT_MOST || specModeHeight == View.MeasureSpec.UNSPECIFIED) {// wrap_content
            val textSize = dipToPx(15)
            mHeight = textSize
        } else {
            mHeight = specSizeHeight
        }

        // 最终设置宽高
        setMeasuredDimension(mWidth, mHeight)
    }

    companion object {
        /**
         * The first two entries are the same, so the two-color case paints solid green and only
         * the three-color case fades to yellow over its last third.
         */
        private val SECTION_COLORS = intArrayOf(Color.GREEN, Color.GREEN, Color.YELLOW)
    }
}
