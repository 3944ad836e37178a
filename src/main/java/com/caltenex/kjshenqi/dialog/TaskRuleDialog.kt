/*
 * Shows the task rules layout in a centered popup. Its only behavior is the close icon, looked up
 * with ?., which dismisses it.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.widget.ImageView

import com.caltenex.kjshenqi.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 任务规则弹窗
 */
class TaskRuleDialog(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_task_rule
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
    }
}
