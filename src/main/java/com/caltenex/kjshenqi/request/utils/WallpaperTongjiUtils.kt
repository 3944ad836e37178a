/*
 * Reports one tap on a wallpaper or beautify effect. pid names the item, and the two flags give
 * its kind and whether the tap was on the index page.
 */
package com.caltenex.kjshenqi.request.utils

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.StatisticsService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 壁纸、美化点击统计；结果只记日志
 */
object WallpaperTongjiUtils {
    fun tongjiWallpaperAndBeautifyClick(pid: Long, isWallpaper: Boolean, isIndexPage: Boolean) {
        RetrofitUtil.getDefaultRetrofit().create(StatisticsService::class.java)
            .wallpaperAndBeautifyClick(pid, isWallpaper, isIndexPage)
            .enqueue(object : Callback<ApiResponse<Any>> {
                override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                    LogUtils.e(t.message)
                }

                override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                    // Nothing flows back to the caller; the server's message is only logged at
                    // debug level.
                    LogUtils.d(response.body()?.msg)
                }
            })
    }
}
