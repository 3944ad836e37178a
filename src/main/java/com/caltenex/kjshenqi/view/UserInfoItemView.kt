package com.caltenex.kjshenqi.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.caltenex.kjshenqi.R

/**
 * A row of the profile: its title (app:titleText) on the left, the value on the right; a tap
 * goes to the click listener.
 */
class UserInfoItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val rightText: TextView

    init {
        View.inflate(context, R.layout.view_user_info_item, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppInfoItemView)
        findViewById<TextView>(R.id.itemTitle).text = typedArray.getString(R.styleable.AppInfoItemView_titleText)
        typedArray.recycle()
        rightText = findViewById(R.id.itemRightText)
    }

    fun setRightText(text: String?) {
        rightText.text = text
    }

    fun setClickListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }
}
