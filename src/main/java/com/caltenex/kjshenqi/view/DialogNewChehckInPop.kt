/*
 * Shows a seven-day check-in card strip inflated from view_daily_attendance_new and filled from a
 * list of SignNewDataEntity. A caller builds the view and then calls initViews with the day data.
 * That method loads each day's gift image and name, shows a double-reward badge where vipDouble is
 * 1, and sets each day's DialogNewChehckInPopBgView overlay from the entry's status. It also picks
 * which day cards get the highlighted background: every status-3 day, or if there is none, the
 * first status-2 day. It does this through setBg, which records the chosen 1-based day in
 * currentDay.
 */
package com.caltenex.kjshenqi.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.SignNewDataEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2

class DialogNewChehckInPop : LinearLayout {
    /**
     * Holds the 1-based day last highlighted by setBg; it stays 0 while no card has been
     * highlighted.
     */
    private var currentDay = 0
    private var signButton: View? = null

    private var signTextView: TextView? = null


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


    /**
     * Inflates the layout with this view as parent, so every later findViewById in the class
     * searches inside it. All three constructors run this, so the child views exist before
     * initViews is called.
     */
    private fun initView(context: Context) {
        View.inflate(context, R.layout.view_daily_attendance_new, this)
    }

    /**
     * Expects exactly seven entries, one per card. Fewer entries make the data[0] to data[6] reads
     * throw IndexOutOfBoundsException, and more make bgViews[i] throw inside the loop. Status 0
     * and 3 hide the overlay, 1 shows it as SIGN_DONE, and 2 shows it as NOT_SIGNED; status 3 also
     * highlights the card.
     */
    fun initViews(data: List<SignNewDataEntity>) {
        // Collects, in order, the 0-based indexes of status-2 days, which are used after the loop
        // to pick a fallback highlight.
        val dayBgList = ArrayList<Int>()
        dayBgList.clear()
        // Overlays and cards are listed in day order, so entry i of data lines up with bgViews[i]
        // and itemViews[i].
        val bgViews: List<DialogNewChehckInPopBgView> = listOf(
            findViewById(R.id.bg1),
            findViewById(R.id.bg2),
            findViewById(R.id.bg3),
            findViewById(R.id.bg4),
            findViewById(R.id.bg5),
            findViewById(R.id.bg6),
            findViewById(R.id.bg7)
        )
        val itemViews: List<RelativeLayout> = listOf(
            findViewById(R.id.day1Item),
            findViewById(R.id.day2Item),
            findViewById(R.id.day3Item),
            findViewById(R.id.day4Item),
            findViewById(R.id.day5Item),
            findViewById(R.id.day6Item),
            findViewById(R.id.day7Item)
        )
        // Gift images and names are bound by fixed index, with day N taking data[N-1].
        GlideImageLoader2.loadImage(MyApplication.context,data[0].img,findViewById(R.id.giftImg1),false)
        GlideImageLoader2.loadImage(MyApplication.context,data[1].img,findViewById(R.id.giftImg2),false)
        GlideImageLoader2.loadImage(MyApplication.context,data[2].img,findViewById(R.id.giftImg3),false)
        GlideImageLoader2.loadImage(MyApplication.context,data[3].img,findViewById(R.id.giftImg4),false)
        GlideImageLoader2.loadImage(MyApplication.context,data[4].img,findViewById(R.id.giftImg5),false)
        GlideImageLoader2.loadImage(MyApplication.context,data[5].img,findViewById(R.id.giftImg6),false)
        GlideImageLoader2.loadImage(MyApplication.context,data[6].img,findViewById(R.id.giftImg7),false)
        findViewById<TextView>(R.id.day1Name).text = data[0].name
        findViewById<TextView>(R.id.day2Name).text = data[1].name
        findViewById<TextView>(R.id.day3Name).text = data[2].name
        findViewById<TextView>(R.id.day4Name).text = data[3].name
        findViewById<TextView>(R.id.day5Name).text = data[4].name
        findViewById<TextView>(R.id.day6Name).text = data[5].name
        findViewById<TextView>(R.id.day7Name).text = data[6].name


        var signExists = false
        for (i in data.indices) {
            if (data[i].vipDouble == 1) { // 双倍奖励
                // setDoubleBg takes a 1-based day, hence i + 1. It only makes the badge visible
                // and never hides it.
                setDoubleBg(i + 1)
            }
            if (data[i].status == 0) {
                bgViews[i].visibility = View.GONE
            }
            if (data[i].status == 1) {
                bgViews[i].visibility = View.VISIBLE
                bgViews[i].setStatus(DialogNewChehckInPopBgView.SIGN_DONE)
            }
            if (data[i].status == 2) {
                bgViews[i].visibility = View.VISIBLE
                bgViews[i].setStatus(DialogNewChehckInPopBgView.NOT_SIGNED)
            }
            if (data[i].status == 3) {
                bgViews[i].visibility = View.GONE
            }
            // Every card first gets its plain background: the last card gets the wide
            // sign_card_252_0 and the rest get sign_card_80_o. This step must run before the
            // status-3 setBg below in the same pass, or it would overwrite the highlight.
            if (i == data.size - 1) {
                itemViews[i].setBackgroundResource(R.mipmap.sign_card_252_0)
            } else {
                itemViews[i].setBackgroundResource(R.mipmap.sign_card_80_o)
            }
            if (data[i].status == 2) {
                dayBgList.add(i)
            }
            if (data[i].status == 3) {
                // Each status-3 day is highlighted, so currentDay ends as the last such day.
                setBg(i + 1)
                signExists = true
            }
        }

        //没有状态3的项时,高亮第一个状态2的项
        if (!signExists && dayBgList.size > 0) {
            // Example: statuses 1,1,2,2,2,2,2 give dayBgList 2,3,4,5,6 and no status 3, so
            // setBg(3) highlights day3Item. With no status 2 or 3 at all, no card is highlighted.
            setBg(dayBgList[0] + 1)
        }
    }

    private fun setTextColors(i: Int) {
        val tempTitle = "第${i + 1}天"
        val spannableString = SpannableString(tempTitle)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FF4646"))
        val colorSpan2 = ForegroundColorSpan(Color.parseColor("#FCF648"))
        val colorSpan3 = ForegroundColorSpan(Color.parseColor("#FF4646"))
        spannableString.setSpan(colorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(colorSpan2, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(colorSpan3, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (i == 0) {
            findViewById<TextView>(R.id.day1Text).append(spannableString)
        }
        if (i == 1) {
            findViewById<TextView>(R.id.day2Text).append(spannableString)
        }
        if (i == 2) {
            findViewById<TextView>(R.id.day3Text).append(spannableString)
        }
        if (i == 3) {
            findViewById<TextView>(R.id.day4Text).append(spannableString)
        }
        if (i == 4) {
            findViewById<TextView>(R.id.day5Text).append(spannableString)
        }
        if (i == 5) {
            findViewById<TextView>(R.id.day6Text).append(spannableString)
        }
        if (i == 6) {
            findViewById<TextView>(R.id.day7Text).append(spannableString)
        }
    }

    private fun setDoubleBg(i: Int) {
        when (i) {
            1 -> findViewById<ImageView>(R.id.ivDouble1).visibility = View.VISIBLE
            2 -> findViewById<ImageView>(R.id.ivDouble2).visibility = View.VISIBLE
            3 -> findViewById<ImageView>(R.id.ivDouble3).visibility = View.VISIBLE
            4 -> findViewById<ImageView>(R.id.ivDouble4).visibility = View.VISIBLE
            5 -> findViewById<ImageView>(R.id.ivDouble5).visibility = View.VISIBLE
            6 -> findViewById<ImageView>(R.id.ivDouble6).visibility = View.VISIBLE
            7 -> findViewById<ImageView>(R.id.ivDouble7).visibility = View.VISIBLE
        }
    }

    /**
     * Maps a 1-based day to its card and swaps in the highlighted background. Days 1 to 6 use
     * sign_card_80_n, while day 7 uses sign_card_252_0, the same resource initViews already gives
     * the last card. Values outside 1 to 7 change nothing, not even currentDay.
     */
    private fun setBg(currentWeek: Int) {
        when (currentWeek) {
            1 -> {
                findViewById<RelativeLayout>(R.id.day1Item).setBackgroundResource(R.mipmap.sign_card_80_n)
                currentDay = 1
            }
            2 -> {
                findViewById<RelativeLayout>(R.id.day2Item).setBackgroundResource(R.mipmap.sign_card_80_n)
                currentDay = 2
            }
            3 -> {
                findViewById<RelativeLayout>(R.id.day3Item).setBackgroundResource(R.mipmap.sign_card_80_n)
                currentDay = 3
            }
            4 -> {
                findViewById<RelativeLayout>(R.id.day4Item).setBackgroundResource(R.mipmap.sign_card_80_n)
                currentDay = 4
            }
            5 -> {
                findViewById<RelativeLayout>(R.id.day5Item).setBackgroundResource(R.mipmap.sign_card_80_n)
                currentDay = 5
            }
            6 -> {
                findViewById<RelativeLayout>(R.id.day6Item).setBackgroundResource(R.mipmap.sign_card_80_n)
                currentDay = 6
            }
            7 -> {
                findViewById<RelativeLayout>(R.id.day7Item).setBackgroundResource(R.mipmap.sign_card_252_0)
                currentDay = 7
            }
            else -> {
            }
        }
    }

    private fun setTextColor(currentDay: Int) {
        val tempTitle = "第" + currentDay + "天"
        val spannableString = SpannableString(tempTitle)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#0D6BB1"))
        val colorSpan2 = ForegroundColorSpan(Color.parseColor("#FCF648"))
        val colorSpan3 = ForegroundColorSpan(Color.parseColor("#0D6BB1"))
        spannableString.setSpan(colorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(colorSpan2, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(colorSpan3, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        when (currentDay) {
            1 -> {
                findViewById<TextView>(R.id.day1Text).text = ""
                findViewById<TextView>(R.id.day1Text).append(spannableString)
            }
            2 -> {
                findViewById<TextView>(R.id.day2Text).text = ""
                findViewById<TextView>(R.id.day2Text).append(spannableString)
            }
            3 -> {
                findViewById<TextView>(R.id.day3Text).text = ""
                findViewById<TextView>(R.id.day3Text).append(spannableString)
            }
            4 -> {
                findViewById<TextView>(R.id.day4Text).text = ""
                findViewById<TextView>(R.id.day4Text).append(spannableString)
            }
            5 -> {
                findViewById<TextView>(R.id.day5Text).text = ""
                findViewById<TextView>(R.id.day5Text).append(spannableString)
            }
            6 -> {
                findViewById<TextView>(R.id.day6Text).text = ""
                findViewById<TextView>(R.id.day6Text).append(spannableString)
            }
            7 -> {
                findViewById<TextView>(R.id.day7Text).text = ""
                findViewById<TextView>(R.id.day7Text).append(spannableString)
            }
            else -> {
            }
        }
    }

    /**
     * Stores the given view and returns this, so the call can be chained after construction.
     */
    fun setSignButton(button: View?): DialogNewChehckInPop {
        this.signButton = button
        return this
    }
}
