package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.entity.FeedbackReplyEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface FeedbackService {

    // Feedback text with the device it came from.
    @POST("feedback/feedback")
    fun feedback(@Query("content") content: String, @Query("androidId") androidId: String,
                 @Query("version") version: String, @Query("device") device: String): Call<ApiResponse<String>>

    // The replies to the user's feedback that the user has not read yet (MyInfoFragment).
    @POST("feedback/queryNoRead")
    fun queryNoRead(): Call<ApiResponse<Int>>

    // The user's feedback with its replies; reading them marks them read (FeedbackMessageActivity).
    @POST("feedback/queryReply")
    fun queryReply(): Call<ApiResponse<List<FeedbackReplyEntity>>>
}
