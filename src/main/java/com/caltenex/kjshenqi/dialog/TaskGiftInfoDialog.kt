/*
 * Shows the task box info layout as a popup attached to an anchor view. It adds nothing beyond
 * choosing that layout.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context

import com.caltenex.kjshenqi.R
import com.lxj.xpopup.core.AttachPopupView

/**
 * 任务宝箱说明弹窗
 */
class TaskGiftInfoDialog(
    context: Context
) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_task_gift_info
    }
}
