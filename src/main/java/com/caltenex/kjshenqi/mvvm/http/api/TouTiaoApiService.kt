/*
 * Posts one TouTiaoEventDTO as the JSON body and answers a TTResponseWrapper instead of a
 * ResponseWrapper.
 */
package com.caltenex.kjshenqi.mvvm.http.api

import com.caltenex.kjshenqi.mvvm.http.bean.TTResponseWrapper
import com.caltenex.kjshenqi.mvvm.model.dto.TouTiaoEventDTO
import retrofit2.http.Body
import retrofit2.http.POST

/** Ad-attribution events (activation, payment) reported for TouTiao. */
interface TouTiaoApiService {
    @POST("touTiao/touTiaoEvent")
    suspend fun touTiaoEventApi(@Body touTiaoEventDTO: TouTiaoEventDTO): TTResponseWrapper
}
