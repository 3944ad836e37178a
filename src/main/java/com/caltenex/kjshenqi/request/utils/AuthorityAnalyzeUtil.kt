package com.caltenex.kjshenqi.request.utils

import c.a.a.b_2
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.StatisticsService
import retrofit2.c_2
import retrofit2.e
import retrofit2.r

/**
 * @Description  权限分析
 */
object AuthorityAnalyzeUtil {
    @JvmStatic
    fun permissionStatistics(){
        val service = RetrofitUtil.getDefaultRetrofit().a(StatisticsService::class.java)

        // Reports "OPEN" when the check on the application context passes, otherwise "CLOSE". The
        // result is only logged, and a failed call is logged without a retry.
        service.permissionStatistics(if (b_2.a(MyApplication.context)) "OPEN" else "CLOSE").a(object : e<ApiResponse<Any>> {
            override fun onFailure(call: c_2<ApiResponse<Any>>, t: Throwable) {
                LogUtils.e(t.message)
                t.printStackTrace()
            }

            override fun onResponse(call: c_2<ApiResponse<Any>>, response: r<ApiResponse<Any>>) {
                LogUtils.d(response.f())
            }
        })

    }
}
