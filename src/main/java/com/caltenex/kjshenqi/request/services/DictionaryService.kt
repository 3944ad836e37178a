/*
 * Asks the server for one configuration value by key; DictionaryUtils.getValue wraps this call and
 * turns any failure into null.
 */
package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 字典配置：按key取服务端配置的值（教程页地址、活动页地址等）
 */
interface DictionaryService {
    @POST("dictionary/getValue")
    fun getValue(@Query("key") key: String): Call<ApiResponse<String>>
}
