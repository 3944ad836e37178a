/*
 * Binds each TaskEntity into a reward row for one level, with a vip award on the left and a normal
 * award on the right. The award status values drive both the look and the taps. Status 0 on the
 * vip award locks the row, 2 dims an award and marks it taken, and 1 lets a tap claim it. Claiming
 * is handed to the adapter's owner through the callback, with the task id and whether the vip side
 * was tapped; other taps show a toast or a popup.
 */
package com.caltenex.kjshenqi.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.dialog.TaskGiftInfoDialog
import com.caltenex.kjshenqi.dialog.TaskVipDialog
import com.caltenex.kjshenqi.entity.TaskEntity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.view.detail.utils.dp
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import es.dmoral.toasty.Toasty

/**
 * callback receives (item.id, true) for the vip side and (item.id, false) for the normal side.
 * With the default null, claim taps do nothing.
 */
class TaskAdapter(data: MutableList<TaskEntity>,
                  private val callback : ((Long, Boolean) -> Unit)? = null) :
    BaseQuickAdapter<TaskEntity, BaseViewHolder>(R.layout.item_layout_reward_fragment, data) {
    override fun convert(holder: BaseViewHolder, item: TaskEntity) {
        val giftLeft = holder.getView<ImageView>(R.id.giftLeft)
        val giftRight = holder.getView<ImageView>(R.id.giftRight)
        val lvText = holder.getView<TextView>(R.id.lvText)
        val ivHaveLeft = holder.getView<ImageView>(R.id.ivHaveLeft)
        val ivHaveRight = holder.getView<ImageView>(R.id.ivHaveRight)
        val leftLock = holder.getView<ImageView>(R.id.leftLock)
        val rightLock = holder.getView<ImageView>(R.id.rightLock)
        val lockView = holder.getView<View>(R.id.lockView)
        val contentLeft = holder.getView<RelativeLayout>(R.id.contentLeft)
        val contentRight = holder.getView<RelativeLayout>(R.id.contentRight)
        // Names and images are bound even when an award is null, passing null through the safe
        // calls.
        holder.setText(R.id.tvlgift, item.vipAward?.name).setText(R.id.tvrgift, item.normalAward?.name)
        GlideImageLoader2.loadImage(context, item.vipAward?.img, giftLeft)
        GlideImageLoader2.loadImage(context, item.normalAward?.img, giftRight)
        lvText.text = item.level.toString()
        // A vip award with status 0 shows both locks and the overlay. In every other case,
        // including a null vip award, the right lock and overlay are hidden.
        if (item.vipAward != null && item.vipAward!!.status == 0) {
            leftLock.visibility = View.VISIBLE
            rightLock.visibility = View.VISIBLE
            lockView.visibility = View.VISIBLE
        } else {
            // Outside the status-0 case, only the left lock depends on ConfigUtil.isVip(): it is
            // hidden for vip users and shown otherwise.
            if (ConfigUtil.isVip()) {
                leftLock.visibility = View.GONE
            } else {
                leftLock.visibility = View.VISIBLE
            }
            rightLock.visibility = View.GONE
            lockView.visibility = View.GONE
        }

        // Status 2 sets alpha 0.5 and shows the taken mark. The else branch restores alpha 1, so
        // recycled rows do not stay dimmed.
        if (item.vipAward != null && item.vipAward!!.status == 2) {
            contentLeft.alpha = 0.5f
            giftLeft.alpha = 0.5f
            ivHaveLeft.visibility = View.VISIBLE
        } else {
            contentLeft.alpha = 1f
            giftLeft.alpha = 1f
            ivHaveLeft.visibility = View.GONE
        }
        if (item.normalAward != null && item.normalAward!!.status == 2) {
            contentRight.alpha = 0.5f
            giftRight.alpha = 0.5f
            ivHaveRight.visibility = View.VISIBLE
        } else {
            contentRight.alpha = 1f
            giftRight.alpha = 1f
            ivHaveRight.visibility = View.GONE

        }
        giftLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The tap is ignored whenever ClickUtils.isDoubleClick() returns true.
                if (!ClickUtils.isDoubleClick()) {
                    if (item.vipAward != null && item.vipAward!!.status == 1) {
                        // A claimable vip award calls back only for vip users. Others get
                        // TaskVipDialog and no claim.
                        if (ConfigUtil.isVip()) {
                            callback?.invoke(item.id, true)
                        } else {
                            XPopup.Builder(context).asCustom(TaskVipDialog(context)).show()
                        }
                    } else if (item.vipAward != null && item.vipAward!!.status == 2) {
                        Toasty.normal(context, "该奖励已领取").show()
                    } else if (item.vipAward?.type == "box") {
                        XPopup.Builder(context).hasShadowBg(false).atView(v).offsetY((-14).dp).offsetX((-28).dp)
                            .popupPosition(PopupPosition.Top).popupAnimation(PopupAnimation.ScaleAlphaFromCenter).asCustom(
                            TaskGiftInfoDialog(
                                context
                            )
                        ).show()
                    }
                }
            }
        })
        giftRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!ClickUtils.isDoubleClick()) {
                    if (item.normalAward != null && item.normalAward!!.status == 1) {
                        // Unlike the left side, a claimable normal award calls back without any
                        // vip check.
                        callback?.invoke(item.id, false)
                    } else if (item.normalAward != null && item.normalAward!!.status == 2) {
                        Toasty.normal(context, "该奖励已领取").show()
                    } else if (item.normalAward?.type == "box") {
                        XPopup.Builder(context).hasShadowBg(false).atView(v).offsetY((-14).dp).offsetX((-28).dp)
                            .popupPosition(PopupPosition.Top).popupAnimation(PopupAnimation.ScaleAlphaFromCenter).asCustom(
                            TaskGiftInfoDialog(
                                context
                            )
                        ).show()
                    }
                }
            }
        })
    }
}
