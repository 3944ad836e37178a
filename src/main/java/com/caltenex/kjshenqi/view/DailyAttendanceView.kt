/*
 * Shows a seven-day check-in strip. Its layout holds a background and a reward label per day, and
 * tap targets on days 3 and 7 open a popover image anchored to the tapped view. Callers fill it
 * through showDailyData, which hides every background, shows one per registered day and writes
 * reward amounts. A day-count label can be attached beforehand with setSignDaysTextView, and both
 * setters return this so they can be chained.
 */
package com.caltenex.kjshenqi.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.PopupWindowCompat
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.DailyAttendanceEntity

class DailyAttendanceView : LinearLayout {

    /**
     * This stays null unless setSignDaysTextView supplies a view, and while it is null
     * showDailyData skips the day-count text.
     */
    private var signTextView: TextView? = null
    private var signButton: View? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {

        val view = View.inflate(context, R.layout.view_daily_attendance, this)
        view.findViewById<View>(R.id.day3ClickView).setOnClickListener {
            showPopupWindow(context, it)
        }
        view.findViewById<View>(R.id.day7ClickView).setOnClickListener {
            showPopupWindow(context, it, day = 7)
        }
    }

    /**
     * width and height are in dp and are applied to the popover image. A day of 7 selects the
     * day-7 drawable, and any other value selects the day-3 one.
     */
    private fun showPopupWindow(context: Context, view: View, width: Int = 172, height: Int = 140, day: Int = 3) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_sign_layout, null)
        val imageView = contentView.findViewById<ImageView>(R.id.icon)
        imageView.setImageResource(
            when (day) {
                7 -> R.drawable.popover_sign_text_day7
                else -> R.drawable.popover_sign_text_day3
            }
        )
        val layoutParams = imageView.layoutParams
        layoutParams.width = ConvertUtils.dp2px(width.toFloat())
        layoutParams.height = ConvertUtils.dp2px(height.toFloat())
        imageView.layoutParams = layoutParams

        // 创建PopupWindow
        val popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isTouchable = true
        popupWindow.isOutsideTouchable = true
        // The offsets come from the measured sizes of the popover content and the anchor. For
        // example, content 200 px wide and an anchor 100 px wide give 200 - 50 - 77 = 73, which is
        // passed on negated as -73.
        val offsetX = (SizeUtils.getMeasuredWidth(contentView) - SizeUtils.getMeasuredWidth(view) / 2 - 77)
        val offsetY = (-SizeUtils.getMeasuredHeight(contentView) - SizeUtils.getMeasuredHeight(view) + 50)
        // 显示PopupWindow
        PopupWindowCompat.showAsDropDown(popupWindow, view, offsetX / -1, if (day == 7) offsetY else -50, Gravity.START)
    }

    fun showDailyData(data: DailyAttendanceEntity?) {
        try {
            // A null entity leaves all views unchanged.
            if (data != null) {
                signTextView?.let { textView ->
                    textView.text = when (data.registDay) {
                        // Zero blanks the label, while 1 and larger counts use two different
                        // message forms that include the count.
                        0 -> ""
                        1 -> "已签到1天"
                        else -> "已连续签到${data.registDay}天"
                    }
                }

                val bgViews = listOf<DialogNewChehckInPopBgView?>(
                    findViewById(R.id.bg1),
                    findViewById(R.id.bg2),
                    findViewById(R.id.bg3),
                    findViewById(R.id.bg4),
                    findViewById(R.id.bg5),
                    findViewById(R.id.bg6),
                    findViewById(R.id.bg7)
                )
                // Every background is hidden first, so a smaller count than on the previous call
                // leaves no stale ones. For example, registDay 3 then shows bg1 to bg3. registDay
                // must lie within 0..7, and a larger value throws into the catch below.
                bgViews.forEach {
                    it?.visibility = GONE
                }
                for (i in 0 until data.registDay) {
                    bgViews[i]?.visibility = View.VISIBLE
                }

                // 更新数据信息
                listOf<TextView?>(
                    findViewById(R.id.day1Text),
                    findViewById(R.id.day2Text),
                    findViewById(R.id.day4Text),
                    findViewById(R.id.day5Text),
                    findViewById(R.id.day6Text),
                ).let {
                    for (i in 0 until it.size) {
                        it[i]?.text = "${data.iconConfig[i]}萌币"
                    }
                }
            }
        } catch (ex: Exception) {
            // Any failure is logged and swallowed, so views that were already updated keep their
            // new state.
            LogUtils.e(ex)
        }
    }

    /**
     * Only the given view is stored, and passing null clears the day-count label reference.
     */
    fun setSignDaysTextView(textView: TextView?): DailyAttendanceView {
        val view: View = textView ?: this
        this.signTextView = textView
        return this
    }

    fun setSignButton(button: View?): DailyAttendanceView {
        val view: View = button ?: this
        this.signButton = button
        return this
    }

}
