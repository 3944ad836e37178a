/*
 * Declares two suspend Retrofit POSTs without arguments: one reads the sign-in state as a
 * SignInVO, and the other claims the award and answers a string.
 */
package com.caltenex.kjshenqi.mvvm.http.api

import com.caltenex.kjshenqi.mvvm.http.bean.ResponseWrapper
import com.caltenex.kjshenqi.mvvm.model.vo.SignInVO
import retrofit2.http.POST

/** Daily sign-in: today's state and the day's award. */
interface SignInApiService {
    @POST("signIn/signInQuery")
    suspend fun signInQueryApi(): ResponseWrapper<SignInVO>

    @POST("signIn/signInAward")
    suspend fun signInAwardApi(): ResponseWrapper<String>
}
