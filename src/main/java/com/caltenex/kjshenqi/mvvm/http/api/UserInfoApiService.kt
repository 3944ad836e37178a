/*
 * Declares one suspend Retrofit POST without arguments that answers the user's coins as a CoinVO.
 */
package com.caltenex.kjshenqi.mvvm.http.api

import com.caltenex.kjshenqi.mvvm.http.bean.ResponseWrapper
import com.caltenex.kjshenqi.mvvm.model.vo.CoinVO
import retrofit2.http.POST

/** The user's coin balance. */
interface UserInfoApiService {
    @POST("userInfo/coinQuery")
    suspend fun coinQueryApi(): ResponseWrapper<CoinVO>
}
