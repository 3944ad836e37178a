/*
 * Declares the Retrofit POST endpoints of the bubble feature. The five list calls take no
 * arguments and return a paged list of BubbleAboutEntity wrapped in ApiResponse. unlockStyle sends
 * the style id and type as query parameters and answers with a UserEntity.
 */
package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.entity.BubbleAboutEntity
import com.caltenex.kjshenqi.entity.UserEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.DataPageEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The bubble editor's styles (BubbleSelectDialog) and their unlocking.
 */
interface BubbleService {
    @POST("bubble/getBubble")
    fun getBubble(): Call<ApiResponse<DataPageEntity<BubbleAboutEntity>>>

    @POST("bubble/getTime")
    fun getTime(): Call<ApiResponse<DataPageEntity<BubbleAboutEntity>>>

    @POST("bubble/getStatus")
    fun getStatus(): Call<ApiResponse<DataPageEntity<BubbleAboutEntity>>>

    /** The fonts of the bubble text editor (BubbleEditAdapter). */
    @POST("bubble/getFont")
    fun getFont(): Call<ApiResponse<DataPageEntity<BubbleAboutEntity>>>

    /** The recommended background pictures (BubbleBgImgFragment). */
    @POST("bubble/getBg")
    fun getBg(): Call<ApiResponse<DataPageEntity<BubbleAboutEntity>>>

    /**
     * Declared with a nullable Call, so Kotlin callers have to handle null.
     */
    @POST("bubble/unlockStyle")
    fun unlockStyle(@Query("id") id: Long, @Query("type") type: String): Call<ApiResponse<UserEntity>>?
}
