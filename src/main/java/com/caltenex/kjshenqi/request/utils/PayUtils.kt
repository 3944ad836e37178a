/*
 * Starts WeChat or Alipay payments: each path checks preconditions, asks the pay server for order
 * data, then hands that data to the payment SDK. The WeChat path runs getWxPayOrder,
 * requestPayOrder, then requestWXPay, and leaves lastPrepayStatus at 2; the final result is stored
 * through setLastPrepayStatus and read with showPayResult. Alipay runs PayTask on its own thread.
 * Both close the loading dialog on every server outcome and report true or false through the
 * optional callback.
 */
package com.caltenex.kjshenqi.request.utils

import android.app.Activity
import android.content.Context
import com.alipay.sdk.app.PayTask
import es.dmoral.toasty.Toasty as Toaster
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.dialog.LoadingDialog
import com.caltenex.kjshenqi.entity.PayEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.PayService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.UrlUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PayUtils {
    /**
     * A null data does nothing; otherwise the server's signed fields are copied into a PayReq and
     * sent to the WeChat app, and sendReq's return value is ignored, so no result comes back here.
     */
    fun requestWXPay(context: Context, data: PayEntity?) {
        data?.let { value ->
            val msgApi = WXAPIFactory.createWXAPI(context, null)
            msgApi.registerApp("YOUR_WECHAT_APP_ID")
            val req = PayReq()
            req.appId = "YOUR_WECHAT_APP_ID"
            req.partnerId = value.partnerId
            req.prepayId = value.prepayId
            req.packageValue = value.packageValue
            req.nonceStr = value.nonceStr
            req.timeStamp = value.timeStamp
            req.sign = value.sign
            msgApi.sendReq(req)
        }
    }

    /**
     * Status of the last WeChat order: 0 none, 1 paid (set by the pay result), 2 ordered, not paid.
     */
    private var lastPrepayStatus = 0

    /**
     * Reading does not reset the status, so callers see the same value until setLastPrepayStatus
     * or a new WeChat order changes it.
     */
    fun showPayResult(): Int = lastPrepayStatus

    fun setLastPrepayStatus(status: Int) {
        lastPrepayStatus = status
    }

    /**
     * Records the order source under the pay_order_from analytics event, with an empty string when
     * from is null, then runs the WeChat order flow.
     */
    fun getWxPayOrder(
        context: Context,
        money: Long,
        aid: Long?,
        payType: PayType,
        subject: String?,
        vipType: VipType?,
        payCoinId: String?,
        discountCardId: String?,
        from: String?,
        callback: ((Boolean) -> Unit)? = null
    ) {
        MobclickAgent.onEvent(context, "pay_order_from", from ?: "")
        requestPayOrder(context, money, aid, payType, subject, vipType, payCoinId, discountCardId, callback)
    }

    fun requestPayOrder(
        context: Context,
        money: Long,
        aid: Long?,
        payType: PayType,
        subject: String?,
        vipType: VipType?,
        payCoinId: String?,
        discountCardId: String?,
        callback: ((Boolean) -> Unit)? = null
    ) {
        LogUtils.e(money, aid, payType, subject, vipType, payCoinId, discountCardId)
        // The WeChat package must be installed before any server call; this and the network check
        // both close a loading dialog a caller may have opened and report false.
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            LoadingDialog.closeLoadingDialog()
            Toaster.warning(context, "未安装微信, 请先安装微信!").show()
            callback?.invoke(false)
            return
        }
        if (!NetworkUtils.isConnected()) {
            LoadingDialog.closeLoadingDialog()
            Toaster.warning(context, "网络未连接, 请稍后重试!").show()
            callback?.invoke(false)
            return
        } else {
            LoadingDialog.showLoadingDialog(context)
        }
        val payService = RetrofitUtil.getRetrofit(UrlUtil.PayServerUrl).create(
            PayService::class.java
        )
        // Example: money 30 is sent as "3000". The subject falls back from vipType.subject to
        // subject to an empty string, and with no stored user the id becomes the text "null",
        // since toString is called on a nullable value.
        val call = payService.getPayInfo(
            ConfigUtil.getUserInfo()?.id.toString(),
            ConfigUtil.getImei(),
            (money * 100).toString(),
            NetworkUtils.getIPAddress(true),
            vipType?.subject ?: subject ?: "",
            aid?.toString() ?: "",
            payType.toString(),
            vipType?.type,
            payCoinId = payCoinId,
            discountCardId = discountCardId
        )

        call.enqueue(object : Callback<ApiResponse<PayEntity?>> {
            override fun onResponse(
                call: Call<ApiResponse<PayEntity?>>,
                response: Response<ApiResponse<PayEntity?>>
            ) {
                LogUtils.e(response)
                LoadingDialog.closeLoadingDialog()
                val body = response.body()
                // Success needs a parsed body, status 1 and non-null data; an HTTP error leaves
                // body() null and falls to the error toast.
                if (body != null && body.status == 1 && response.body()!!.data != null) {
                    val payEntity = response.body()!!.data!!
                    // The prepay id is saved locally only for a BaseActivity context; other
                    // contexts still launch the payment.
                    if (context is BaseActivity) {
                        context.saveOrderToLocalDataBase(
                            payEntity.prepayId,
                            aid,
                            payType
                        )
                    }
                    MobclickAgent.onEvent(context, "getWXOrderSuccess")
                    requestWXPay(context, payEntity)
                    // Set here, not in requestWXPay, so only this flow marks the status; the
                    // callback's true means the order reached WeChat, not that it was paid.
                    lastPrepayStatus = 2
                    callback?.invoke(true)
                    return
                }
                Toaster.error(context, "获取数据失败, 请稍后重试").show()
                callback?.invoke(false)
            }

            // Reached on network errors or an unparsable response; records payError and reports
            // false.
            override fun onFailure(call: Call<ApiResponse<PayEntity?>>, t: Throwable) {
                LoadingDialog.closeLoadingDialog()
                MobclickAgent.onEvent(context, "payError")
                Toaster.error(context, "服务器繁忙, 请稍后重试").show()
                callback?.invoke(false)
            }

        })
    }

    // Limited gift packs: an Alipay order from the pay server, paid through Alipay's PayTask
    // (off the main thread, as it blocks); the callback gets true only for a paid order (9000).
    fun getAliPayOrder(
        context: Context,
        money: Long,
        aid: Long?,
        payType: PayType,
        subject: String?,
        vipType: VipType?,
        payCoinId: String?,
        discountCardId: String?,
        from: String?,
        callback: ((Boolean) -> Unit)? = null
    ) {
        MobclickAgent.onEvent(context, "pay_order_from", from ?: "")
        // There is no app-installed check here, and the dialog opens only after the network check,
        // so this early return has none to close.
        if (!NetworkUtils.isConnected()) {
            Toaster.warning(context, "网络未连接, 请稍后重试!").show()
            callback?.invoke(false)
            return
        }
        LoadingDialog.showLoadingDialog(context)
        RetrofitUtil.getRetrofit(UrlUtil.PayServerUrl).create(PayService::class.java).getAliPayInfo(
            ConfigUtil.getUserInfo()?.id.toString(),
            ConfigUtil.getImei(),
            (money * 100).toString(),
            NetworkUtils.getIPAddress(true),
            vipType?.subject ?: subject ?: "",
            aid?.toString() ?: "",
            payType.toString(),
            vipType?.type,
            payCoinId = payCoinId,
            discountCardId = discountCardId
        ).enqueue(object : Callback<ApiResponse<String?>> {
            override fun onResponse(call: Call<ApiResponse<String?>>, response: Response<ApiResponse<String?>>) {
                LoadingDialog.closeLoadingDialog()
                val orderInfo = response.body()?.takeIf { it.status == 1 }?.data
                if (orderInfo == null) {
                    Toaster.error(context, "获取数据失败, 请稍后重试").show()
                    callback?.invoke(false)
                    return
                }
                // The context must be an Activity: the cast throws otherwise, and PayTask and
                // runOnUiThread both need one.
                val activity = context as Activity
                Thread {
                    val result = PayTask(activity).payV2(orderInfo, true)
                    // The callback runs on the main thread; any resultStatus but "9000", including
                    // a cancel, gives false, and lastPrepayStatus stays unchanged.
                    activity.runOnUiThread { callback?.invoke(result["resultStatus"] == "9000") }
                }.start()
            }

            override fun onFailure(call: Call<ApiResponse<String?>>, t: Throwable) {
                LoadingDialog.closeLoadingDialog()
                MobclickAgent.onEvent(context, "payError")
                Toaster.error(context, "服务器繁忙, 请稍后重试").show()
                callback?.invoke(false)
            }
        })
    }
}
