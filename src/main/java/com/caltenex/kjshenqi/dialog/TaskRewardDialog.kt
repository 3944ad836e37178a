/*
 * Shows what a finished task paid out. The extra reward row is shown only for a non-zero
 * awardLevel, coins are always shown, and the close icon dismisses.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.UserEntity
import com.lxj.xpopup.core.CenterPopupView

/**
 * 任务奖励弹窗
 */
class TaskRewardDialog(context: Context, private val entity: UserEntity) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_task_reward
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.closeBtn)?.setOnClickListener {
            dismiss()
        }
        // awardLevel 0 hides the whole rlMaoz row. Otherwise a value such as 2 is shown as "+2".
        if (entity.awardLevel == 0) {
            findViewById<RelativeLayout>(R.id.rlMaoz)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvMaozNum)?.text = "+${entity.awardLevel}"
        }

        // The coin line is always filled, so 0 coins appears as "+0".
        findViewById<TextView>(R.id.tvCoinNum)?.text = "+${entity.thisTimesCoin}"

    }
}
