package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.widget.TextView

import com.caltenex.kjshenqi.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 萌币不足弹窗
 */
class LackCoinDialog(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_lack_coin
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvKnow)?.setOnClickListener {
            dismiss()
        }
    }
}
