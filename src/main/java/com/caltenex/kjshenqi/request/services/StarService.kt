package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.entity.HouseListEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.http.POST

/**
 * The stars a desktop pet collects (the user goes as the common uid parameter).
 */
interface StarService {
    /** data: {productStars: may stars appear today, count: stars collected today} */
    @POST("star/judgeStatus")
    fun judgeStatus(): Call<ApiResponse<Any>>

    /** Collects one star; productStars tells whether more may come today. */
    @POST("star/addStar")
    fun addStar(): Call<ApiResponse<HouseListEntity>>

    /** The user as the server holds it now. */
    @POST("star/queryUserInfo")
    fun queryUserInfo(): Call<ApiResponse<com.caltenex.kjshenqi.entity.UserEntity>>
}
