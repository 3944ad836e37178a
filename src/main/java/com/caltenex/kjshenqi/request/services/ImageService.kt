/*
 * Declares one Retrofit call that fetches a list of image strings for the given type.
 */
package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface ImageService {

    @POST("banner/queryCatImg")
    fun getCatImageData(@Query("type") type: String): Call<ApiResponse<List<String>>>
}
