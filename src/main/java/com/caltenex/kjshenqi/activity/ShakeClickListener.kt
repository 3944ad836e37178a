/*
 * Runs the shake button by comparing the entity's shake with shakeCount. When they match, a dialog
 * offers a rewarded video that swaps in a new box through changeOne. When at least one shake is
 * used, each further shake needs a rewarded video. With none used, it shakes at once. Every path
 * sets isShake before calling shakeAnimation(5f, 1000), unlike the 75f calls that open a box.
 */
package com.caltenex.kjshenqi.activity

import android.view.View
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.dialog.MangHeShakeLackDialog
import com.caltenex.kjshenqi.utils.ClickUtils
import com.lxj.xpopup.XPopup
import com.umeng.analytics.MobclickAgent
import es.dmoral.toasty.Toasty

/**
 * 摇一摇点击监听器
 */
class ShakeClickListener(
    val activity: MangHeDetailActivity
): View.OnClickListener {
    override fun onClick(v: View?) {
        if (!ClickUtils.isDoubleClick()) {
            MobclickAgent.onEvent(activity, "Blindboxpage_shake_click", "${activity.entity?.typeId}|${activity.entity?.typeName}")
            // Elvis binds tighter than ==, so this reads (shake ?: 0) == shakeCount. Example with
            // shakeCount 3: shake 3 takes this branch, shake 1 or 2 the next one, and shake 0 the
            // last one. A null entity compares 0 with null, which is false.
            if(activity.entity?.shake ?: 0 == activity.entity?.shakeCount) {
                //当日摇次使用完
                XPopup.Builder(activity)
                    .asCustom(MangHeShakeLackDialog(activity.getContext()){
                        // The dialog calls this lambda, so the ad plays only after the user
                        // accepts the offer.
                        MobclickAgent.onEvent(activity, "Blindboxpage_Advertisement")
                        activity.loadRewardVideoAd({
                            if (it) {
                                MobclickAgent.onEvent(activity, "Blindboxpage_Advertisement_success")
                                // After this ad the user gets a new box, not an extra shake.
                                activity.changeOne()
                            } else {
                                Toasty.warning(MyApplication.context, "获取失败").show()
                            }
                        }, true)
                    }).show()
            }else if(1 <= activity.entity?.shake ?: 0){
                //普通摇次使用完
                MobclickAgent.onEvent(activity, "Blindboxpage_Advertisement")
                activity.loadRewardVideoAd({
                    if (it) {
                        MobclickAgent.onEvent(activity, "Blindboxpage_Advertisement_success")
                        // isShake is set before the animation starts, so the activity sees a plain
                        // shake and not a purchase or free open.
                        activity.isShake = true
                        activity.shakeAnimation(5f, 1000)
                    } else {
                        Toasty.warning(MyApplication.context, "观看失败").show()
                    }
                }, true)
            }else {
                // Same flag and animation as the ad branch, only without the video.
                activity.isShake = true
                activity.shakeAnimation(5f, 1000)
            }
        }
    }
}
