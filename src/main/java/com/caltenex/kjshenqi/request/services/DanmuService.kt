package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The danmakus of a pet's page: send one (DanmuSendDialog), like or report one (DanmuActionDialog).
 */
interface DanmuService {
    /** type "0" likes the danmaku, "1" reports it. */
    @POST("danmu/doAction")
    fun doAction(@Query("id") id: Long, @Query("type") type: String): Call<ApiResponse<Any>>

    /** type 0 plain, 1 sent by a VIP, 2 a VIP colour paid with an experience card. */
    @POST("danmu/sendDanmu")
    fun sendDanmu(
        @Query("petId") petId: String,
        @Query("icon") icon: String,
        @Query("content") content: String,
        @Query("color") color: String,
        @Query("time") time: String,
        @Query("type") type: Int
    ): Call<ApiResponse<Any>>
}
