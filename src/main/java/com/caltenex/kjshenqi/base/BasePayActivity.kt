/*
 * Sets up a pay screen and starts a WeChat payment, either for a VIP tier or for the item
 * described by payInfo. onCreate must run before pay, because it fills payInfo from the launching
 * intent (using a default when the extra is absent) and loads vipMoney from preferences. pay
 * checks that WeChat is installed and the network is connected, then builds the subject and amount
 * and asks the pay server for an order. On success it records the order locally and hands it to
 * PayUtils.requestWXPay. Subclasses inherit this state and call pay.
 */
package com.caltenex.kjshenqi.base

import android.annotation.SuppressLint
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.caltenex.kjshenqi.dialog.LoadingDialog
import com.caltenex.kjshenqi.entity.PayEntity
import com.caltenex.kjshenqi.entity.PayInfoEntity
import com.caltenex.kjshenqi.entity.PayOrderEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.PayService
import com.caltenex.kjshenqi.request.utils.EventUtils
import com.caltenex.kjshenqi.request.utils.PayType
import com.caltenex.kjshenqi.request.utils.PayUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MyToast
import com.caltenex.kjshenqi.utils.UrlUtil
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 用于微信支付
 */
@SuppressLint("Registered")
open class BasePayActivity : BaseActivity() {
    /**
     * Loaded from preferences in onCreate, with 10 as the fallback; pay does not read it.
     */
    protected var vipMoney: Long = 10
    /**
     * Set in onCreate; being lateinit, reading it before then throws.
     */
    protected lateinit var payInfo: PayInfoEntity

    override fun isOpenUMengPageAnalysis(): Boolean = true

    override fun isRegisterImmersionBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init()
        vipMoney = ConfigUtil.preferences().getLong("shghdkanbnkjz92", 10)
        try {
            // A missing extra, or one of another type, gives null through as?, so the default
            // order is used. Any exception thrown while reading falls back to the same default.
            payInfo = intent.getSerializableExtra("PayInfoIntentKey") as? PayInfoEntity
                ?: PayInfoEntity(2, "", 0, PayType.PayVip)
        } catch (e: Exception) {
            payInfo = PayInfoEntity(2, "", 0, PayType.PayVip)
        }
        // A missing, zero or negative amount becomes 2, so non-VIP orders always have a positive
        // amount.
        if (payInfo.money == null || payInfo.money!! <= 0) {
            payInfo.money = 2
        }
        LogUtils.e(payInfo)
    }


    /**
     * 请求微信支付
     *
     * @param isPayVIp 是否是vip会员
     */
    fun pay(isPayVIp: Boolean = false,
            moeny: Long? = null, type: Int? = null) {
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            MyToast.showToast("未安装微信, 请先安装微信!")
            return
        } else if (!NetworkUtils.isConnected()) {
            LoadingDialog.closeLoadingDialog()
            MyToast.showLongToast("网络未连接, 请稍后重试!")
            return
        }

        val ipAddress = NetworkUtils.getIPAddress(true)
        // type picks the tier label for 0, 1 or 3. Any other value, including null, leaves only
        // the VIP suffix.
        val subject = if (isPayVIp) {
            val monthStr = when (type) {
                0 -> "永久"
                1 -> "1个月"
                3 -> "3个月"
                else -> ""
            }
            "${monthStr}VIP会员特权"
        } else {
            payInfo.effectName ?: ""
        }
        // VIP orders use the moeny argument (10 when null); other orders use payInfo.money. For
        // example, moeny = 30 is sent as "3000" in a release build and as "30" in a debug build.
        var money = if (isPayVIp) (moeny ?: 10) else (payInfo.money ?: 2)
        // 非调试版按分计价
        if (!AppUtils.isAppDebug()) {
            money *= 100
        }
        EventUtils.postEventData("获取订单金额$moeny")

        LoadingDialog.showLoadingDialog(this)
        val request = RetrofitUtil.getRetrofit(UrlUtil.PayServerUrl).create(PayService::class.java)
        // When no user info is stored, the user id is sent as the string "null", because toString
        // is called on a nullable value. A null type is sent as an empty string.
        request.getPayInfo(ConfigUtil.getUserInfo()?.id.toString(), ConfigUtil.getImei(), money.toString(), ipAddress, subject.trim(),
                payInfo.aId.toString(), if (isPayVIp) PayType.PayVip.toString() else payInfo.type.toString(),
                type?.toString() ?: "", payInfo.receiverName, payInfo.receiverAddress, payInfo.receiverPhone)
                .enqueue(object : Callback<ApiResponse<PayEntity?>> {
                    // A network or conversion failure closes the dialog and reports the error
                    // without retrying.
                    override fun onFailure(call: Call<ApiResponse<PayEntity?>>, t: Throwable?) {
                        LogUtils.e(t?.message)
                        LoadingDialog.closeLoadingDialog()
                        MobclickAgent.onEvent(this@BasePayActivity, "payError")
                        MyToast.showToast("服务器繁忙, 请稍后重试")
                        EventUtils.postEventData("获取订单失败")
                    }

                    override fun onResponse(call: Call<ApiResponse<PayEntity?>>, response: Response<ApiResponse<PayEntity?>>?) {
                        LoadingDialog.closeLoadingDialog()
                        LogUtils.e(response)
                        LogUtils.e(response?.body())
                        val payEntity = response?.body()
                        // A null body, as Retrofit returns for a non-success HTTP status, shows an
                        // error. A body whose data is null is dropped with no message.
                        if (payEntity == null) {
                            MyToast.showToast("获取数据失败, 请稍后重试")
                            EventUtils.postEventData("订单数据为空")
                            return
                        }
                        val data = payEntity.data
                        if (data != null) {
                            // Saving happens before the WeChat request, and its errors are caught
                            // inside, so a failed save does not stop the payment.
                            saveOrderToLocalDataBase(data, isPayVIp)
                            MobclickAgent.onEvent(this@BasePayActivity, "getWXOrderSuccess")

                            PayUtils.requestWXPay(this@BasePayActivity, data)
                            EventUtils.postEventData("获取订单数据成功 money=$money")
                        }
                    }
                })
    }

    /**
     * 保存本地支付订单
     */
    private fun saveOrderToLocalDataBase(data: PayEntity, isPayVIp: Boolean) {
        LogUtils.e(data)
        try {
            // A null prepayId or aId throws at !!, and the catch below absorbs it. No order is
            // stored, but the payment request still goes ahead.
            val box = boxStore.boxFor(PayOrderEntity::class.java)
            box.put(PayOrderEntity(prepayId = data.prepayId!!, aid = payInfo.aId!!,
                    payType = (if (isPayVIp) PayType.PayVip else payInfo.type).toString()))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            LogUtils.e(e.message)
        }
    }
}
