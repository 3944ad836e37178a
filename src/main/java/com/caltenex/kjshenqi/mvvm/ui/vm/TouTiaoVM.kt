/*
 * Builds and sends a signed event report inside the base view model's launch. touTiaoEvent gathers
 * device identifiers into a context object and wraps the payment amount in a properties object. It
 * serializes both to JSON, signs the fields with TouTiaoSign and passes the result to
 * TouTiaoRepository. Nothing is published back to observers, so callers get no success or failure
 * signal.
 */
package com.caltenex.kjshenqi.mvvm.ui.vm

import android.app.Application

import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.caltenex.kjshenqi.mvvm.TouTiaoSign
import com.caltenex.kjshenqi.mvvm.model.dto.TouTiaoAppDTO
import com.caltenex.kjshenqi.mvvm.model.dto.TouTiaoContextDTO
import com.caltenex.kjshenqi.mvvm.model.dto.TouTiaoDeviceDTO
import com.caltenex.kjshenqi.mvvm.model.dto.TouTiaoEventDTO
import com.caltenex.kjshenqi.mvvm.model.dto.TouTiaoPropertiesDTO
import com.caltenex.kjshenqi.mvvm.model.repository.TouTiaoRepository
import com.github.gzuliyujiang.oaid.DeviceID
import com.google.gson.Gson

import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Job

class TouTiaoVM(application: Application,private val touTiaoRepository: TouTiaoRepository) : BaseViewModel(application) {
    /**
     * Reports an event with device identifiers, signed with an MD5 signature over the request fields.
     */
    fun touTiaoEvent(eventType:String,orderType:Int,userId:String?,payAmount:Int=0) =
        launch {

            val context = TouTiaoContextDTO(
                device = TouTiaoDeviceDTO(user_id = userId,
                    imei = DeviceID.getUniqueID(mContext),
                    imei_md5 = DeviceID.getUniqueID(mContext).uppercase(Locale.getDefault()).let {
                        DeviceID.calculateHash(it, "MD5")
                    },
                    oaid = DeviceID.getOAID(),
                    oaid_md5 = DeviceID.getOAID().uppercase(Locale.getDefault()).let {
                        DeviceID.calculateHash(it, "MD5")
                    },
                    android_id = DeviceID.getAndroidID(mContext)),
                app = TouTiaoAppDTO(),
            )

            val properties = TouTiaoPropertiesDTO(pay_amount = payAmount)

            // Date().time is in milliseconds, so dividing by 1000 gives whole seconds; for
            // example, 5,999 ms becomes 5.
            val timestamp = Date().time / 1000
            // The signed map repeats event_type, order_type, context, properties and timestamp
            // from this DTO. A change to any of these fields must be made in both places, or the
            // signature will cover different values from those sent.
            val data = TouTiaoEventDTO(event_type = eventType, order_type=orderType, context = Gson().toJson(context), properties = Gson().toJson(properties), timestamp = timestamp,
                sign = TouTiaoSign.GenSign(
                    mapOf(
                        "event_type" to eventType,
                        "order_type" to orderType,
                        "identity" to 1313,
                        "role_id" to 1313,
                        "context" to Gson().toJson(context),
                        "properties" to Gson().toJson(properties),
                        "timestamp" to timestamp,
                        "sign_type" to "MD5",
                    ), "YOUR_TOUTIAO_SIGN_KEY").toString())

            touTiaoRepository.touTiaoEvent(data)
        }

}
