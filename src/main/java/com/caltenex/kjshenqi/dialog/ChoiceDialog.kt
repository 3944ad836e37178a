package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * Two choices and a cancel at the bottom of the screen; the callback gets 1 for the first choice,
 * 2 for the second (UserInfoActivity: gallery or camera).
 */
class ChoiceDialog(
    context: Context,
    private val first: String,
    private val second: String,
    private val callback: (Int) -> Unit
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_choice

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvFirst).apply { text = first }.setOnClickListener { dismiss(); callback(1) }
        findViewById<TextView>(R.id.tvSecond).apply { text = second }.setOnClickListener { dismiss(); callback(2) }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
    }
}
