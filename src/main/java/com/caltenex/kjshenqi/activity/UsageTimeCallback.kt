/*
 * Receives the reply to a play-time report and only logs it: the response body when a response
 * arrives, the throwable on failure. Nothing is shown or retried.
 */
package com.caltenex.kjshenqi.activity

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** 游戏时长统计结果：只记日志 */
class UsageTimeCallback : Callback<ApiResponse<Any>> {
    override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
        LogUtils.d(response.body())
    }

    override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
        LogUtils.e(t)
    }
}
