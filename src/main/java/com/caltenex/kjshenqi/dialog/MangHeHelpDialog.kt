/*
 * A static popup showing the box rules from its layout; the confirm button only dismisses it.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.view.View
import com.caltenex.kjshenqi.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 盲盒玩法说明
 */
class MangHeHelpDialog(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_manghe_help

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tvConfirm).setOnClickListener { dismiss() }
    }
}
