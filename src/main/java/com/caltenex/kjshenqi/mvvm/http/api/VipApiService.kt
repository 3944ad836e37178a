/*
 * Declares one suspend Retrofit POST that sends type as a form field and answers a list of
 * VipConfigVO prices in a ResponseWrapper.
 */
package com.caltenex.kjshenqi.mvvm.http.api

import com.caltenex.kjshenqi.mvvm.http.bean.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import com.caltenex.kjshenqi.mvvm.model.vo.VipConfigVO

/** VIP prices by type. */
interface VipApiService {
    @FormUrlEncoded
    @POST("vip/getVipConfig")
    suspend fun getVipConfigApi(@Field("type") type: String): ResponseWrapper<ArrayList<VipConfigVO>>
}
