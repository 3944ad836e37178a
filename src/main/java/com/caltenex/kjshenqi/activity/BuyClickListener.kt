/*
 * Runs the buy button on the blind-box detail screen. It ignores rapid repeat taps, taps with no
 * entity loaded, and taps while an opening is already in progress. It logs the click with the
 * entity's typeId|typeName and shows a purchase dialog. The dialog callback counts calls in
 * callCount: the first success call only bumps it, and the second queries the payment result. A
 * failure call resets the count and shows an error toast.
 */
package com.caltenex.kjshenqi.activity

import android.view.View
import com.caltenex.kjshenqi.dialog.MangHeBuyDialog
import com.caltenex.kjshenqi.request.utils.PayUtils
import com.caltenex.kjshenqi.utils.ClickUtils
import com.lxj.xpopup.XPopup
import com.umeng.analytics.MobclickAgent
import es.dmoral.toasty.Toasty

/**
 * 购买点击监听器
 */
class BuyClickListener(
    val activity: MangHeDetailActivity
): View.OnClickListener {
    override fun onClick(v: View?) {
        if (!ClickUtils.isDoubleClick() && activity.entity != null && !activity.isOpenning!!) {
            MobclickAgent.onEvent(activity, "Blindboxpage_payment_click", "${activity.entity?.typeId}|${activity.entity?.typeName}")
            XPopup.Builder(activity)
                .asCustom(
                    MangHeBuyDialog(activity!!,activity.entity!!) {
                        if (it) {
                            // callCount works as a 0/1 toggle, so the payment result is checked
                            // only on every second success call.
                            if (activity.callCount == 0) {
                                activity.callCount = activity.callCount + 1
                            } else {
                                //查询支付结果
                                val result = PayUtils.showPayResult()
                                // Only a result of 1 opens the box; any other result leaves
                                // callCount at 1, so the next success call queries again.
                                if (result == 1) {
                                    MobclickAgent.onEvent(activity.getContext(), "pay_manghe_success")
                                    //支付成功
                                    activity.isOpen = true;
                                    activity.isOpenning = true;
                                    activity.shakeAnimation(75f, 1000);
                                    // Resetting here makes the next purchase begin the two-call
                                    // sequence from the start.
                                    activity.callCount = 0;
                                }
                            }
                        } else {
                            // A failure clears any half-counted success, so a later purchase does
                            // not skip its first call.
                            activity.callCount = 0;
                            Toasty.error(activity.getContext(), "购买失败,请稍后重试").show()
                        }
                    }
                )
                .show()
        }
    }
}
