/*
 * Shows up to three task-box rewards in fixed slots. onCreate wires the confirm text. Then the
 * list size decides how many slots initUI fills and which unused slot containers are hidden.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.TurntableResultEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.lxj.xpopup.core.CenterPopupView

/**
 * 任务宝箱奖励弹窗
 */
class TaskBoxRewardDialog(
    context: Context,
    private val list: MutableList<TurntableResultEntity>
) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        // With ?. a missing confirm view is skipped instead of failing.
        findViewById<TextView>(R.id.tvConfirm)?.setOnClickListener {
            dismiss()
        }
        // For example, size 2 fills slots 1 and 2 and hides rlContent3. Any other size, such as 0
        // or 4, matches no branch, so the slots stay as the layout defines them and get no data.
        when (list.size) {
            1 -> {
                initUI(0, findViewById(R.id.ivReward1), findViewById(R.id.tvReward1))
                findViewById<RelativeLayout>(R.id.rlContent2).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlContent3).visibility = View.GONE
            }
            2 -> {
                initUI(0, findViewById(R.id.ivReward1), findViewById(R.id.tvReward1))
                initUI(1, findViewById(R.id.ivReward2), findViewById(R.id.tvReward2))
                findViewById<RelativeLayout>(R.id.rlContent3).visibility = View.GONE
            }
            3 -> {
                initUI(0, findViewById(R.id.ivReward1), findViewById(R.id.tvReward1))
                initUI(1, findViewById(R.id.ivReward2), findViewById(R.id.tvReward2))
                initUI(2, findViewById(R.id.ivReward3), findViewById(R.id.tvReward3))
            }
        }
    }


    /**
     * position indexes list directly, and each branch passes only indices below its size. The
     * image view must exist, but a missing text view just skips the name.
     */
    private fun initUI(position: Int, iv: ImageView, tv: TextView?) {
        GlideImageLoader2.loadImage(context, list[position].img, iv)
        tv?.text = list[position].name
    }


    override fun getImplLayoutId(): Int {

        return R.layout.dialog_task_box_reward
    }
}
