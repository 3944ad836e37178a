package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.entity.MedalEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.utils.ConfigUtil
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 勋章
 */
interface MedalService {
    /**
     * 全部勋章, 各带本用户是否已解锁
     */
    @POST("medal/getInfo")
    fun getInfo(
        @Query("uid") uid: String? = ConfigUtil.getUserInfo()?.id?.toString()
    ): Call<ApiResponse<List<MedalEntity>>>

    /**
     * 完成一项新手任务（status：任务序号，从1起）
     */
    @POST("medal/completeNoviceTask")
    fun completeNoviceTask(
        @Query("status") status: Int,
        @Query("uid") uid: String? = ConfigUtil.getUserInfo()?.id?.toString()
    ): Call<ApiResponse<Any>>
}
