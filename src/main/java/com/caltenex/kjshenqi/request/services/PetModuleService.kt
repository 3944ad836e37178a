package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.entity.GetPetsByType
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.utils.ConfigUtil
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The pet modules of the pages (topics).
 */
interface PetModuleService {
    @POST("petModule/getPetsByType")
    fun getPetsByType(
        @Query("topicKey") topicKey: String?,
        @Query("tag") tag: String?,
        @Query("page") page: Int,
        @Query("rows") rows: Int,
        @Query("uid") uid: Long? = ConfigUtil.getUserInfo()?.id,
    ): Call<ApiResponse<GetPetsByType>>
}
