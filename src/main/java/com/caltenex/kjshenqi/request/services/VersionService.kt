/*
 * Declares the version check call. It posts the installed app's version code, widened from Int to
 * Long, and its analytics channel, sent under the key qudao, then decodes the answer as a
 * VersionEntity.
 */
package com.caltenex.kjshenqi.request.services

import com.blankj.utilcode.util.AppUtils
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.VersionEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.umeng.analytics.AnalyticsConfig
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface VersionService {
    /**
     * 检查版本
     * @param versionCode 版本号
     * @param channel 渠道
     */
    @POST("version/check")
    fun check(
        @Query("version") versionCode: Long = AppUtils.getAppVersionCode().toLong(),
        @Query("qudao") channel: String = AnalyticsConfig.getChannel(MyApplication.context)
    ): Call<ApiResponse<VersionEntity>>
}
