/*
 * Gives the user named by uid the house of one activity, by its activity id; the reply's data is
 * typed Any.
 */
package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 小窝（H5GameActivity）：把活动的小窝给用户
 */
interface HouseService {
    @POST("house/activityHome")
    fun activityHome(@Query("uid") uid: Long, @Query("activityId") activityId: Int): Call<ApiResponse<Any>>
}
