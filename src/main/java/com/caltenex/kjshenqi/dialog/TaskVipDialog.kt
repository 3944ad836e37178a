/*
 * Offers VIP from the task screen. Showing the popup logs an event. The VIP button, guarded
 * against double taps, logs a click event, opens the VIP payment page with the "VIP宝箱" label and
 * closes the popup.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.widget.ImageView

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.PayActivity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.lxj.xpopup.core.CenterPopupView
import com.umeng.analytics.MobclickAgent

/**
 * 任务开通VIP弹窗
 */
class TaskVipDialog(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_task_vip
    }

    override fun onCreate() {
        super.onCreate()
        // This event is logged each time onCreate runs, that is, each time the popup is built.
        MobclickAgent.onEvent(context,"task_open_vip_show")
        findViewById<ImageView>(R.id.closeBtn)?.setOnClickListener {
           dismiss()
        }
        findViewById<ImageView>(R.id.btnVip)?.setOnClickListener {
            // A tap that isDoubleClick reports as a repeat is ignored completely: no event, no
            // navigation, and the popup stays open.
            if(!ClickUtils.isDoubleClick()){
                MobclickAgent.onEvent(context,"task_open_vip_click")
                PayActivity.startPayVip(context,"VIP宝箱")
                dismiss()
            }
        }
    }
}
