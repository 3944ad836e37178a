package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface FeedbackService {

    // Feedback text with the device it came from.
    @POST("feedback/feedback")
    fun feedback(@Query("content") content: String, @Query("androidId") androidId: String,
                 @Query("version") version: String, @Query("device") device: String): Call<ApiResponse<String>>
}
