/*
 * Shows a shake result from one detail entity, with the excluded item's name and today's count
 * inserted as text. Confirm only dismisses.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.MangHeDetailEntity
import com.lxj.xpopup.core.CenterPopupView

/**
 * 摇一摇的结果：这个盒子里不是哪一款，以及今天已摇的次数
 */
class MangHeShakeDialog(context: Context, private val entity: MangHeDetailEntity) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_manghe_shake

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvName).text = "不是 ${entity.name}"
        // count is printed as it arrives, e.g. 3 reads 今日已摇 3 次.
        findViewById<TextView>(R.id.tvCount).text = "今日已摇 ${entity.count} 次"
        findViewById<View>(R.id.tvConfirm).setOnClickListener { dismiss() }
    }
}
