/*
 * Shows the cat's name, its status text, and three labelled progress bars for hunger, mood and
 * growth. updateData reads every value from StatusUtil at the moment it is called, and the view
 * keeps none of them, so callers must call updateData again whenever the values change.
 */
package com.caltenex.kjshenqi.cat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.cat.constant.CatHungaryStatus
import com.caltenex.kjshenqi.cat.constant.CatMoodStatus
import com.caltenex.kjshenqi.cat.util.CatConstantValue
import com.caltenex.kjshenqi.cat.util.StatusUtil

/**
 * The cat's name and status line with its hunger, mood and growth bars.
 */
class CatStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        // Passing attachToRoot as true puts the layout's children straight into this LinearLayout,
        // so the lookups in updateData find them.
        LayoutInflater.from(context).inflate(R.layout.cat_status_view_layout, this, true)
    }

    fun updateData() {
        val hungry = StatusUtil.getHungryValue()
        val mood = StatusUtil.getMoodValue()
        val growing = StatusUtil.getGrowingValue()
        findViewById<TextView>(R.id.catNameText).text = StatusUtil.getCatName()
        findViewById<TextView>(R.id.catStatusText).text = StatusUtil.getStatusText()
        findViewById<TextView>(R.id.hungryText).text = "饥饿值 ${hungry.toInt()}/${CatHungaryStatus.MaxHungaryValue}"
        findViewById<TextView>(R.id.moodText).text = "心情值 ${mood.toInt()}/${CatMoodStatus.MaxMoodValue}"
        // Growth wraps within each level: if LevelMaxGrowingValue were 100, a growth of 250 would
        // show as 50/100, and the bar below uses the same remainder.
        findViewById<TextView>(R.id.growingText).text = "成长值 ${growing.toInt() % CatConstantValue.LevelMaxGrowingValue}/${CatConstantValue.LevelMaxGrowingValue}"
        setBar(R.id.hungryBar, hungry, CatHungaryStatus.MaxHungaryValue.toFloat())
        setBar(R.id.moodBar, mood, CatMoodStatus.MaxMoodValue.toFloat())
        setBar(R.id.growingBar, growing % CatConstantValue.LevelMaxGrowingValue, CatConstantValue.LevelMaxGrowingValue.toFloat())
    }

    /**
     * Sets both bounds on the SpringProgressView, then invalidates it so it redraws with the new
     * ratio.
     */
    private fun setBar(id: Int, value: Float, max: Float) {
        findViewById<SpringProgressView>(id).apply {
            maxCount = max
            currentCount = value
            invalidate()
        }
    }
}
