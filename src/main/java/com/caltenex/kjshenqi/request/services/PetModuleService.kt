package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.entity.TitleMainEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.entity.GetPetsByType
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Titles (the list of one type, claiming a title's award, wearing a title) and the pet modules
 * of the pages (topics).
 */
interface PetModuleService {
    @POST("petModule/getTitleList")
    fun getTitleList(@Query("type") type: Int, @Query("page") page: Int, @Query("rows") rows: Int): Call<ApiResponse<TitleMainEntity>>

    /** The VIP discount the user is offered (PayActivity): an Int, or null. */
    @POST("petModule/getDiscount")
    fun getDiscount(): Call<ApiResponse<Any?>?>

    @POST("petModule/getTitleAward")
    fun getTitleAward(@Query("id") id: Long): Call<ApiResponse<String>>

    @POST("petModule/useTitle")
    fun useTitle(@Query("id") id: Long): Call<ApiResponse<String>>

    @POST("petModule/getPetsByType")
    fun getPetsByType(
        @Query("topicKey") topicKey: String?,
        @Query("tag") tag: String?,
        @Query("page") page: Int,
        @Query("rows") rows: Int,
        @Query("uid") uid: Long? = ConfigUtil.getUserInfo()?.id,
    ): Call<ApiResponse<GetPetsByType>>

    /**
     * 宠物助力排行（本周）
     */
    @POST("petModule/helpRank")
    fun helpRank(
        @Query("page") page: Int,
        @Query("rows") rows: Int,
        @Query("petId") petId: String,
        @Query("week") week: Boolean
    ): Call<ApiResponse<com.caltenex.kjshenqi.entity.pageDataEntity.DataPageEntity<com.caltenex.kjshenqi.entity.UserEntity>>>

    // ---- pet pages (ActivitiesFragment)
    /** The modules of a page by its key ("ACTIVITYPAGE"). */
    @POST("petModule/fragmentData")
    fun fragmentData(@Query("key") key: String): Call<ApiResponse<MutableList<com.caltenex.kjshenqi.entity.pageDataEntity.ModuleEntity>?>>
}
