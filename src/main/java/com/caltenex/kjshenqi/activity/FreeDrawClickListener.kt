/*
 * Runs the free-draw button, which depends on the entity's adCount, with null treated as 0.
 * Exactly 5 marks a free open and starts the shake. Below 5 plays a rewarded video and reports it
 * through seeAd. Above 5 shows the daily-limit toast. Examples: adCount 3 plays an ad, 5 opens, 6
 * shows the toast.
 */
package com.caltenex.kjshenqi.activity

import android.view.View
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.MyToast
import com.umeng.analytics.MobclickAgent
import es.dmoral.toasty.Toasty

/**
 * 免费点击监听器
 */
class FreeDrawClickListener(
    val activity: MangHeDetailActivity
): View.OnClickListener {
    override fun onClick(v: View?) {
        if (!ClickUtils.isDoubleClick()) {
            MobclickAgent.onEvent(activity, "Blindboxpage_freedraw_click", "${activity.entity?.typeId}|${activity.entity?.typeName}")
            // A missing entity counts as 0 here, so it leads to the ad branch and not the limit
            // toast.
            if ((activity.entity?.adCount ?: 0) <= 5) {
                //免费
                if (activity.entity?.adCount == 5) {
                    activity.isFreeOpen = true //证明想要打开商品
                    // These are the same arguments that the paid-open path uses after a successful
                    // payment.
                    activity.shakeAnimation(75f, 1000)
                } else {
                    MobclickAgent.onEvent(activity, "Blindboxpage_Advertisement")
                    activity.loadRewardVideoAd({
                        if (it) {
                            MobclickAgent.onEvent(activity, "Blindboxpage_Advertisement_success")
                            // Only a completed video counts as a watched ad.
                            activity.seeAd()
                        } else {
                            Toasty.warning(MyApplication.context, "获取失败").show()
                        }
                    }, true)
                }
            } else {
                MyToast.showToast("本日已领取，请明天再来哦~")
            }
        }
    }
}
