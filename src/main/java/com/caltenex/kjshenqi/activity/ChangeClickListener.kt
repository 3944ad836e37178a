/*
 * Runs the change button: after the repeat-tap check it logs the click and an ad-request event,
 * then plays a rewarded video. Only when the video reports success does it log that and ask the
 * activity for a new box through changeOne; otherwise it shows a warning toast.
 */
package com.caltenex.kjshenqi.activity

import android.view.View
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.utils.ClickUtils
import com.umeng.analytics.MobclickAgent
import es.dmoral.toasty.Toasty

/**
 * 更换点击监听器
 */
class ChangeClickListener(
    val activity: MangHeDetailActivity
): View.OnClickListener {

    override fun onClick(v: View?) {
        if (!ClickUtils.isDoubleClick()) {
            MobclickAgent.onEvent(activity, "Blindboxpage_change_click", "${activity.entity?.typeId}|${activity.entity?.typeName}")
            //看视频->更换图片
            MobclickAgent.onEvent(activity, "Blindboxpage_Advertisement")
            // The callback receives true only for a completed reward.
            activity.loadRewardVideoAd({
                if (it) {
                    MobclickAgent.onEvent(activity, "Blindboxpage_Advertisement_success")
                    activity.changeOne()
                } else {
                    Toasty.warning(MyApplication.context, "获取失败").show()
                }
            }, true, "YOUR_AD_PLACEMENT_ID")
        }
    }
}
