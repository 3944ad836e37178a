/*
 * A cancel/confirm popup. Confirm dismisses first and then runs onConfirm, so the action runs
 * after the popup is gone; cancel runs nothing.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.view.View
import com.caltenex.kjshenqi.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 重复卡片兑换盲盒的确认弹窗：确认后运行 [onConfirm]
 */
class MangHeConvertDialog(context: Context, private val onConfirm: () -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_manghe_convert

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tvConfirm).setOnClickListener {
            dismiss()
            onConfirm()
        }
    }
}
