/*
 * Binds daily task records to list rows, showing the name, award level, coin award and
 * achieved/max progress, and styling one action button by the record's status. A tap on the button
 * first passes a double-click guard, then logs a Umeng event. For status 1 it routes by task type
 * to a screen, a dialog, a rewarded video or the caller's callback; for status 0 it hands the task
 * id to the callback. The host BaseActivity is kept so the rewarded video can be loaded through
 * it.
 */
package com.caltenex.kjshenqi.adapter

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.FragmentContainerActivity2
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.dialog.TaskVipDialog
import com.caltenex.kjshenqi.entity.BannerAdEntity
import com.caltenex.kjshenqi.entity.DayTaskRecordVos
import com.caltenex.kjshenqi.listener.setOnTouchScale
import com.caltenex.kjshenqi.mvvm.ui.activity.TurntableLotteryActivity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.jaygoo.widget.RangeSeekBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.umeng.analytics.MobclickAgent
import es.dmoral.toasty.Toasty
import java.io.Serializable

/**
 * 日常任务
 */
class DilyTaskAdapter(
    private var activity: BaseActivity,
    data: MutableList<DayTaskRecordVos>,
    private val callBack: ((taskId: Long) -> Unit)? = null
) : BaseQuickAdapter<DayTaskRecordVos, BaseViewHolder>(R.layout.item_layout_dialy_task_fragment, data) {

    override fun convert(holder: BaseViewHolder, item: DayTaskRecordVos) {
        val maozLayout = holder.getView<LinearLayout>(R.id.llMaoz)
        val btnClick = holder.getView<TextView>(R.id.btnClick)
        btnClick.setOnTouchScale()
        holder.setText(R.id.tvGift, item.name.toString())
            .setText(R.id.tvMaoz, item.awardLevel.toString())
            .setText(R.id.tvJinB, item.awardCoin.toString())
            .setText(R.id.tvJinDu, "${item.achieveCount}/${item.maxCount}")
        val seekBar = holder.getView<RangeSeekBar>(R.id.rangeSeekBar)
        // The seek bar only displays progress, so touch input is turned off.
        seekBar.isEnabled = false
        // An award level of 0 hides the level block, so only the coin award shows.
        if (item.awardLevel == 0){
            maozLayout.visibility = View.GONE
        }else{
            maozLayout.visibility = View.VISIBLE
        }
        // The range runs from 0 to maxCount and the thumb sits at achieveCount, e.g. 3 of 5 puts
        // it at three fifths of the bar.
        seekBar.setRange(0f, item.maxCount.toFloat())
        seekBar.setProgress(item.achieveCount.toFloat())
        // Status 0 is claimable, 1 is an image-only go button and 2 is done, dimmed to half alpha;
        // other values change nothing, so the button keeps whatever a previous binding of this
        // recycled view set.
        when (item.status) {
            0 -> {
                btnClick.setBackgroundResource(R.drawable.assignment_but_get)
                btnClick.text = "可领取"
                btnClick.alpha = 1f
            }
            1 -> {
                btnClick.setBackgroundResource(R.mipmap.assignment_but_leave)
                btnClick.text = ""
                btnClick.alpha = 1f
            }
            2 -> {
                btnClick.setBackgroundResource(R.drawable.assignment_but_get)
                btnClick.text = "已完成"
                btnClick.alpha = 0.5f
            }
        }
        // The listener captures this row's item, so a rebind replaces it with the new record.
        btnClick.setOnClickListener {
            // Rapid repeat taps are dropped before any event or navigation happens.
            if (ClickUtils.isDoubleClick()){
                return@setOnClickListener
            }
            if (item.status == 1) {
                MobclickAgent.onEvent(context, "task_goto_complete", "${item.type}&${item.name}")
                when (item.type) {
                    1 -> {
                        // For type 1, VIP users pass the task id to the callback and others get
                        // the VIP upsell dialog; taskId must be non-null here or the !! throws.
                        if (ConfigUtil.isVip()) {
                            // 回调接口
                            callBack?.invoke(item.taskId!!)
                        } else {
                            val builder = XPopup.Builder(context)
                            builder.asCustom(TaskVipDialog(context)).show()
                        }
                    }
                    // Types 2 and 3 open the category screen; the screen is chosen by the action
                    // string in the serialized BannerAdEntity extra, and type 4 does the same with
                    // the rank action.
                    2, 3 -> {
                        // 跳去分类页面
                        val bean = BannerAdEntity()
                        bean.action = "category"
                        bean.title = "分类"
                        context.startActivity(Intent(context, FragmentContainerActivity2::class.java).apply {
                            putExtra("data", bean as Serializable)
                        })
                    }
                    4 -> {
                        // 跳去排行榜
                        val bean = BannerAdEntity()
                        bean.action = "rank"
                        bean.title = "排行榜"
                        context.startActivity(Intent(context, FragmentContainerActivity2::class.java).apply {
                            putExtra("data", bean as Serializable)
                        })
                    }
                    5 -> {
                        seeRewardAd()
                    }
                    6 -> {
                        // 转盘抽奖
                        context.startActivity(Intent(context, TurntableLotteryActivity::class.java))
                    }
                    else -> {
                        Toasty.warning(context, "暂未开放，敬请期待").show()
                    }
                }
            } else if (item.status == 0) {
                MobclickAgent.onEvent(context, "task_goto_receive", "${item.type}&${item.name}")
                // 回调接口
                callBack?.invoke(item.taskId!!)
            }
        }
    }
    var taskDialog:BasePopupView ?= null

    /**
     * On success it sets ConfigUtil.isSeeTaskFeedAd and logs a success event; on failure it shows
     * a warning toast and logs an error event.
     */
    private fun seeRewardAd(){
        activity.loadRewardVideoAd({ suc ->
            if (suc) {
                ConfigUtil.isSeeTaskFeedAd = true
                MobclickAgent.onEvent(activity, "task_play_video_success")
            } else {
                Toasty.warning(activity, "观看失败").show()
                MobclickAgent.onEvent(activity, "task_play_video_error")
            }
        }, true, "YOUR_REWARD_PLACEMENT_ID")
    }
}
