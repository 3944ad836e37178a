/*
 * Declares Retrofit POST calls for recommendations. One result is typed as PetRecommendEntity, and
 * the other stays a raw Gson JsonObject for the caller to parse.
 */
package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.entity.pageDataEntity.PetRecommendEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface RecommendService {

    /**
     * The uid falls back to 0 when no user info is loaded, so this query is sent rather than
     * dropped.
     */
    @POST("pageApi/interactionRecommend")
    fun petRecommend(@Query("uid") uid: Long? = ConfigUtil.userInfo?.id ?: 0): Call<ApiResponse<PetRecommendEntity?>>

    /**
     * All three queries are nullable strings, and Retrofit leaves out any that are null.
     */
    @POST("pageApi/contenDetail")
    fun bottomRecommend(@Query("type") type: String?, @Query("aid") aid: String?, @Query("rows") rows: String?): Call<ApiResponse<JsonObject?>>
}
