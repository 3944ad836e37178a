/*
 * Declares two Retrofit POST endpoints whose arguments all travel as URL query parameters: a paged
 * tag-content fetch that returns raw JSON, and an order record add.
 */
package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.google.gson.JsonObject
import com.umeng.analytics.AnalyticsConfig
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface CustomService {

    /**
     * The defaults are evaluated on every call, and a null uid, which happens when no user info is
     * stored, is left out of the query.
     */
    @POST("pageApi/indexTagContent")
    fun topFace(@Query("type") type: String,
                @Query("page") page: Int = 1,
                @Query("rows") rows: Int = 18,
                @Query("uid") uid: Long? = ConfigUtil.getUserInfo()?.id,
                @Query("channel") channel: String = AnalyticsConfig.getChannel(MyApplication.context)
    ): Call<ApiResponse<JsonObject>>

    @POST("personOrderData/add")
    fun add(@Query("oid") oid: Int?): Call<ApiResponse<Any>>
}
