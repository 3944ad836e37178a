/*
 * Declares the exchange-shop endpoints as suspend Retrofit POSTs, each answering a
 * ResponseWrapper. The debris queries are chosen by a type string, and coin pets are paged by the
 * page and rows form fields. Composing or exchanging names a debris id, and an exchange also sends
 * a count.
 */
package com.caltenex.kjshenqi.mvvm.http.api

import com.caltenex.kjshenqi.mvvm.http.bean.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import com.caltenex.kjshenqi.mvvm.model.vo.CoinPetVO
import com.caltenex.kjshenqi.mvvm.model.vo.DebrisComposeVO
import com.caltenex.kjshenqi.mvvm.model.vo.DebrisShopVO
import com.caltenex.kjshenqi.mvvm.model.vo.PageVO

/**
 * The exchange shop: debris lists, coin pets, composing and exchanging.
 */
interface DebrisShopApiService {
    @FormUrlEncoded
    @POST("debrisShop/queryOrdinaryDebris")
    suspend fun queryOrdinaryDebrisApi(@Field("type") type: String): ResponseWrapper<DebrisShopVO>

    @FormUrlEncoded
    @POST("debrisShop/queryUniversalDebris")
    suspend fun queryUniversalDebrisApi(@Field("type") type: String): ResponseWrapper<DebrisShopVO>

    /**
     * page and rows are sent as plain form fields; the answer is a PageVO holding CoinPetVO items.
     */
    @FormUrlEncoded
    @POST("debrisShop/getPetsByType")
    suspend fun getPetsByTypeApi(
        @Field("type") type: String,
        @Field("page") page: Int,
        @Field("rows") rows: Int
    ): ResponseWrapper<PageVO<CoinPetVO>>

    /**
     * isOwner sends petId as a Long while exchangeCoinPetApi takes it as a String, so callers
     * convert the id before exchanging.
     */
    @FormUrlEncoded
    @POST("debrisShop/isOwner")
    suspend fun isOwner(@Field("petId") petId: Long): ResponseWrapper<Boolean>

    @FormUrlEncoded
    @POST("debrisShop/exchangeCoinPet")
    suspend fun exchangeCoinPetApi(@Field("petId") petId: String): ResponseWrapper<String>

    @FormUrlEncoded
    @POST("debrisShop/debrisCompose")
    suspend fun debrisComposeApi(@Field("debrisId") debrisId: Int, @Field("type") type: String): ResponseWrapper<DebrisComposeVO>

    @FormUrlEncoded
    @POST("debrisShop/exchangeDebris")
    suspend fun exchangeDebrisApi(@Field("debrisId") debrisId: Int, @Field("count") count: Int): ResponseWrapper<String>
}
