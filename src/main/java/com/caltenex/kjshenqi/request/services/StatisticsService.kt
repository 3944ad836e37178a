package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Usage statistics the app reports.
 */
interface StatisticsService {

    // A thing dropped from the cat's chest.
    @POST("statistics/logBox")
    fun logBox(@Query("androidId") androidId: String, @Query("name") name: String?): Call<ApiResponse<Any?>>

    // A thing used on the cat: the name of its kind is filled, the others are empty.
    @POST("statistics/logUsingThing")
    fun logUsingThing(@Query("androidId") androidId: String, @Query("food") food: String,
                      @Query("toy") toy: String, @Query("sundries") sundries: String): Call<ApiResponse<Any?>>

    // A tap on the desktop cat.
    @POST("statistics/logInteractive")
    fun logInteractive(@Query("androidId") androidId: String, @Query("eventName") eventName: String?): Call<ApiResponse<Any?>?>
}
