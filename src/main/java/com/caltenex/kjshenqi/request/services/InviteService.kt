/*
 * Declares Retrofit POST calls for the help feature. Each one sends a uid query that defaults to
 * the signed-in user's id, turned into text.
 */
package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.utils.ConfigUtil
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface InviteService {

    /**
     * 助力
     * @param inviteCode String
     * @param userId String?
     * @return Call<ApiResponse<String?>>
     */
    @POST("userHelp/help")
    fun help(
        @Query("helpUid") inviteCode: String,
        @Query("uid") userId: String? = ConfigUtil.userInfo?.id?.toString()
    ): Call<ApiResponse<String?>>

    /**
     * Returns the help result as a nullable Int. With no user info the uid default is null, and
     * Retrofit then leaves that query out.
     */
    @POST("userHelp/query")
    fun query(@Query("uid") userId: String? = ConfigUtil.userInfo?.id?.toString()): Call<ApiResponse<Int?>>
}
