/*
 * Runs a pack purchase for the H5 game page. It passes the amount, pack id and effect name, with
 * "h5" as the source, to PayUtils.getWxPayOrder, taking the activity from js.
 */
package com.caltenex.kjshenqi.activity

import com.caltenex.kjshenqi.request.utils.PayType
import com.caltenex.kjshenqi.request.utils.PayUtils
import com.caltenex.kjshenqi.utils.Constants

/**
 * 页面购买礼包：微信下单；下单成功后记下H5支付，回到页面时按支付结果刷新（H5GameActivity.onResume）
 */
open class PayPackRunnable(
    protected val js: H5GameActivity.GameJSInteration,
    private val packId: Long,
    private val money: Long,
    private val effectName: String?
) : Runnable {
    override fun run() {
        PayUtils.getWxPayOrder(js.activity, money, packId, PayType.Pack, effectName, null, null, null, "h5") {
            // Only a successful order sets the flag; a failed one leaves Constants.h5PAY as it
            // was.
            if (it) {
                Constants.h5PAY = 1
            }
        }
    }
}
