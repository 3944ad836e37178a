package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Tells the user there are not enough coins (萌币) for what they asked.
 */
class LackCoinDialog(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_lack_coin

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.btnLackCoinOk).setOnClickListener { dismiss() }
    }
}
