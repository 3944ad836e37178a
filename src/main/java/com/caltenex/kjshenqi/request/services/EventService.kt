/*
 * Declares one Retrofit call that reports a named event, filling the version, device id and device
 * description from the running app and device when the caller omits them.
 */
package com.caltenex.kjshenqi.request.services

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.utils.ConfigUtil
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The model default joins manufacturer, model and SDK version name with hyphens, giving "A-B-C"
 * for parts A, B and C.
 */
interface EventService {

    /**
     * 事件上报
     */
    @POST("catrequest/addEvent")
    fun requestEvent(
        @Query("eventname") eventName: String,
        @Query("debug") debug: Boolean = false,
        @Query("version") version: String = AppUtils.getAppVersionName(),
        @Query("imei") imei: String = ConfigUtil.getUUID(),
        @Query("model") model: String = "${DeviceUtils.getManufacturer()}-${DeviceUtils.getModel()}-${DeviceUtils.getSDKVersionName()}"
    ): Call<ApiResponse<Any>>

}
