package com.caltenex.kjshenqi.mvvm.http.api

import com.caltenex.kjshenqi.mvvm.http.bean.ResponseWrapper
import retrofit2.http.POST

/** The upload token for Qiniu storage. */
interface QiniuApiService {
    @POST("qiniu/getToken")
    suspend fun getTokenApi(): ResponseWrapper<String?>
}
