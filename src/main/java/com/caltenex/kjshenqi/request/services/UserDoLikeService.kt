package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 点赞服务
 */
interface UserDoLikeService {
    //点赞
    @POST("userDoLike/dolike")
    fun userDoLike(
        @Query("userId") userId: Long,
        @Query("aid") aId: String?,
        @Query("type") type: String?
    ): Call<ApiResponse<Any>>
}
