/*
 * Reports one named event to the server through the default Retrofit client without waiting for
 * it: the name is logged, the request is queued, and the outcome only reaches the log.
 */
package com.caltenex.kjshenqi.request.utils

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.EventService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 上报事件日志
 */
object EventUtils {

    fun postEventData(eventName: String) {
        LogUtils.e("postEventData: $eventName")
        val eventService =
            RetrofitUtil.getDefaultRetrofit().create(EventService::class.java)
        // enqueue runs the call in the background and returns at once, so callers get no result
        // and a failed report is not retried.
        eventService.requestEvent(eventName)
            .enqueue(object : Callback<ApiResponse<Any>> {
                override fun onResponse(
                    call: Call<ApiResponse<Any>>?,
                    response: Response<ApiResponse<Any>>?
                ) {
                    LogUtils.d(response?.body())
                }


                override fun onFailure(call: Call<ApiResponse<Any>>?, t: Throwable?) {
                    LogUtils.d(t?.message)
                    t?.printStackTrace()
                }


            })
    }
}
