/*
 * Reports to the server whether the app may draw overlays over other apps, as "OPEN" or "CLOSE",
 * through StatisticsService, and only logs the outcome.
 */
package com.caltenex.kjshenqi.request.utils

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.StatisticsService
import ezy.assist.compat.SettingsCompat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * @Description  权限分析
 */
object AuthorityAnalyzeUtil {
    @JvmStatic
    fun permissionStatistics(){
        val service = RetrofitUtil.getDefaultRetrofit().create(StatisticsService::class.java)

        // The overlay check runs once, when the request is built, so the value sent is the
        // permission state at call time; callers get no result back.
        service.permissionStatistics(if (SettingsCompat.canDrawOverlays(MyApplication.context)) "OPEN" else "CLOSE").enqueue(object : Callback<ApiResponse<Any>> {
            override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                LogUtils.e(t.message)
                t.printStackTrace()
            }

            override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                // Runs for any HTTP status; on a non-2xx reply Retrofit gives a null body, which
                // is logged and not treated as a failure.
                LogUtils.d(response.body())
            }
        })

    }
}
