/*
 * Turns a prepaid order into a WeChat Pay PayReq and hands it to the WeChat app through the
 * OpenSDK; a null entity sends nothing.
 */
package com.caltenex.kjshenqi.utils

import android.content.Context
import com.caltenex.kjshenqi.entity.PayEntity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object PayUtils {
    fun requestWXPay(context: Context, entity: PayEntity?) {
        if (entity != null) {
            // The app id is registered before sending. Every signed field is copied from the
            // entity as is, so sign has to match exactly these values.
            val api = WXAPIFactory.createWXAPI(context, null)
            api.registerApp("YOUR_WECHAT_APP_ID")
            val request = PayReq()
            request.appId = "YOUR_WECHAT_APP_ID"
            request.partnerId = entity.partnerId
            request.prepayId = entity.prepayId
            request.packageValue = entity.packageValue
            request.nonceStr = entity.nonceStr
            request.timeStamp = entity.timeStamp
            request.sign = entity.sign
            api.sendReq(request)
        }
    }
}
