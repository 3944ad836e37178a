package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.entity.TurntableEntity
import com.caltenex.kjshenqi.entity.TurntableResultEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.utils.ConfigUtil
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 转盘相关
 */
interface TurntableService {
    /**
     * 获取转盘基础数据
     * @param userId 用户id
     */
    @POST("dial/queryDetail")
    fun queryDetail(
        @Query("uid") userId: String? = ConfigUtil.getUserInfo()?.id?.toString()
    ): Call<ApiResponse<TurntableEntity>>

    /**
     * 获取转盘结果
     * @param type 转盘类型
     * @param userId 用户id
     */
    @POST("dial/draw")
    fun draw(
        @Query("type") type: String? = null,
        @Query("uid") userId: String? = ConfigUtil.getUserInfo()?.id?.toString(),
    ): Call<ApiResponse<TurntableResultEntity>>
}
