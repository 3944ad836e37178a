package com.caltenex.kjshenqi.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.caltenex.kjshenqi.R

/**
 * A screen's title bar: back (closes the screen), the title (android:text) and a text on the
 * right that the screen fills.
 */
class MyToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_my_toolbar, this, true)
        val title = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).run {
            getText(0).also { recycle() }
        }
        findViewById<TextView>(R.id.toolbarTitle).text = title
        findViewById<TextView>(R.id.toolbarBack).setOnClickListener { (context as? Activity)?.finish() }
    }

    fun getRightText(): TextView = findViewById(R.id.toolbarRight)
}
