package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Counts the food and toys used on the cat.
 */
interface ThingUseService {

    @POST("thing/useFood")
    fun useFood(@Query("androidId") androidId: String): Call<ApiResponse<String>>

    @POST("thing/useToy")
    fun useToy(@Query("androidId") androidId: String): Call<ApiResponse<String>>
}
