/*
 * Declares one Retrofit POST that gets a Qiniu token from the server, wrapped in ApiResponse.
 */
package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.http.POST

interface QiniuService {

    // ================七牛================
    @POST("qiniu/getToken")
    fun getToken(): Call<ApiResponse<String>>
}
