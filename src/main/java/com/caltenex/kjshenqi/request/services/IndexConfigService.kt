/*
 * Declares the Retrofit calls for the home page configuration and the banner list.
 */
package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.entity.BannerAdEntity
import com.caltenex.kjshenqi.entity.IndexConfigEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import java.util.ArrayList
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Both parameters are nullable. A null channel, or the default null type, is left out of the query
 * string.
 */
interface IndexConfigService {

    /**
     * app 首页配置，新版
     */
    @POST("pageApi/config")
    fun indexNewConfig(@Query("channel") channelName: String?): Call<ApiResponse<IndexConfigEntity>>

    /**
     * Banner列表
     */
    @POST("banner/query")
    fun bannerList(@Query("type") type: String? = null): Call<ApiResponse<ArrayList<BannerAdEntity>>>

}
