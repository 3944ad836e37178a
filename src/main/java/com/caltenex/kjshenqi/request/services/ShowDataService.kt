/*
 * Declares Retrofit calls for home-page content. Both methods post to the same endpoint and differ
 * in the type value sent, in paging, and in how the answer list is decoded. Each returns an
 * unexecuted Call that the caller must enqueue or execute.
 */
package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.pageDataEntity.RecommendDataEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.umeng.analytics.AnalyticsConfig
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Kotlin evaluates the uid and channel defaults at each call, so they reflect the user stored at
 * that moment. Before login the uid is null, and Retrofit then leaves the uid parameter out.
 */
interface ShowDataService {
    /**
     * 首页推荐内容获取
     * @return Call<ApiResponse<List<RecommendDataEntity>>>
     * 默认参数type:indexRecommendV3，
     * 默认参数uid:userEntity?.id
     * 默认参数channel:友盟渠道
     */
    @POST("pageApi/indexTagContent")
    fun indexRecommendContent(
        @Query("type") type: String = "indexRecommendV3",
        @Query("uid") uid: Long? = ConfigUtil.getUserInfo()?.id,
        @Query("channel") channel: String = AnalyticsConfig.getChannel(MyApplication.context),
    ): Call<ApiResponse<List<RecommendDataEntity>>>

    /**
     * 首页标签内容获取
     * @return Call<ApiResponse<List<Any>>>
     * 默认参数page:1
     * 默认参数rows:18
     * 默认参数uid:userEntity?.id
     * 默认参数channel:友盟渠道
     */
    @POST("pageApi/indexTagContent")
    fun indexTagContent(
        @Query("type") type: String,
        @Query("page") page: Int = 1,
        @Query("rows") rows: Int = 18,
        @Query("uid") uid: Long? = ConfigUtil.getUserInfo()?.id,
        @Query("channel") channel: String = AnalyticsConfig.getChannel(MyApplication.context),
    ): Call<ApiResponse<List<Any>>>
}
