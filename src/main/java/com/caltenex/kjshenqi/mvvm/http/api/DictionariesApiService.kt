/*
 * Declares one suspend Retrofit POST that sends a key as the form field key and answers the
 * matching value as a string inside a ResponseWrapper.
 */
package com.caltenex.kjshenqi.mvvm.http.api

import com.caltenex.kjshenqi.mvvm.http.bean.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Dictionary values by key. */
interface DictionariesApiService {
    @FormUrlEncoded
    @POST("dictionaries/queryByKey")
    suspend fun queryByKeyApi(@Field("key") key: String): ResponseWrapper<String>
}
