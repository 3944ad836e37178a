/*
 * Fetches one page of fate-match messages for a user, with page and rows sent as strings.
 */
package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.entity.MatchesMessageEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 缘分配对消息
 */
interface MatchesMessageService {
    //分页获取匹配消息
    @POST("matchesMessages")
    fun matchesMessages(
        @Query("uid") uid: Long,
        @Query("page") page: String,
        @Query("rows") rows: String
    ): Call<ApiResponse<MatchesMessageResponse>>

    /**
     * The list sits one level below ApiResponse, so callers reach it as body.data?.data; it stays
     * null when the server sends no list.
     */
    class MatchesMessageResponse {
        var data: List<MatchesMessageEntity>? = null
    }
}
