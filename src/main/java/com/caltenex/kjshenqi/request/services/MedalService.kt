package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.entity.MedalEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.http.POST

/**
 * The user's medals.
 */
interface MedalService {
    @POST("medal/getInfo")
    fun getInfo(): Call<ApiResponse<List<MedalEntity>>>
}
