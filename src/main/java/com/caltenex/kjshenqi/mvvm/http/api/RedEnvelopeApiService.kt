/*
 * Declares the red-envelope endpoints as suspend Retrofit POSTs answering ResponseWrapper values.
 * A coin envelope answers an Int, a debris envelope is chosen by the form field type, and the ad
 * count answers an Int.
 */
package com.caltenex.kjshenqi.mvvm.http.api

import com.caltenex.kjshenqi.mvvm.http.bean.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import com.caltenex.kjshenqi.mvvm.model.vo.RedEnvelopeDebrisVO

/** Red envelopes: coins or debris, and the count of red-envelope ads watched today. */
interface RedEnvelopeApiService {
    @POST("redEnvelope/redEnvelopeCoin")
    suspend fun redEnvelopeCoinApi(): ResponseWrapper<Int>

    @FormUrlEncoded
    @POST("redEnvelope/redEnvelopeDebris")
    suspend fun redEnvelopeDebrisApi(@Field("type") type: Int): ResponseWrapper<RedEnvelopeDebrisVO>

    @POST("redEnvelope/redPacketAdCount")
    suspend fun redPacketAdCountApi(): ResponseWrapper<Int>
}
