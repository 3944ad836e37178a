/*
 * Reports a finished novice task to the server and tells the listener, as one Boolean, whether it
 * counted.
 */
package com.caltenex.kjshenqi.request.utils

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.activity.CompleteTaskListener
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.MedalService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 勋章与新手任务
 */
object MedalUtils {
    /**
     * status is the task's number, counted from 1; uid is left to MedalService's default, the
     * stored user's id.
     */
    fun completeNoviceTask(status: Int, listener: CompleteTaskListener) {
        RetrofitUtil.getDefaultRetrofit().create(MedalService::class.java).completeNoviceTask(status)
            .enqueue(object : Callback<ApiResponse<Any>> {
                override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                    // The listener gets true only for status 200; a null body or any other status
                    // gives false.
                    listener.onComplete(response.body()?.status == 200)
                }

                override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                    LogUtils.e(t)
                    listener.onComplete(false)
                }
            })
    }
}
