/*
 * Declares the Retrofit calls for the registration sign-in gift: checking whether it can be
 * claimed, claiming it, and claiming it with the doubling or make-up options.
 */
package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.entity.DailyAttendanceEntity
import com.caltenex.kjshenqi.entity.SignResultEntity
import com.caltenex.kjshenqi.entity.SignResult2Entity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.utils.ConfigUtil
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Each uid default is the stored user's id turned into text. When no user info is stored, Kotlin's
 * toString on the null id yields the text "null", and the query carries that text instead of
 * omitting the parameter.
 */
interface DailyAttendanceService {

    /**
     * 注册签到
     */
    @POST("popWindow/getRegisterGift")
    fun getRegisterGift(
        @Query("uid") uid: String = ConfigUtil.getUserInfo()?.id.toString()
    ): Call<ApiResponse<SignResultEntity?>>


    /**
     * 注册签到是否可用
     */
    @POST("popWindow/queryRegistedGift")
    fun queryRegistedGift(
        @Query("uid") uid: String = ConfigUtil.getUserInfo()?.id.toString()
    ): Call<ApiResponse<DailyAttendanceEntity?>>

    /**
     * 签到领奖（DialogGetGift / DialogAgainSignature）: doubleAward doubles the day's coins,
     * supplyRegist makes up a missed day for coins.
     */
    @POST("popWindow/getRegisterGiftV1")
    fun getRegisterGiftV1(
        @Query("doubleAward") doubleAward: Boolean,
        @Query("supplyRegist") supplyRegist: Boolean,
        @Query("uid") uid: String = ConfigUtil.getUserInfo()?.id.toString()
    ): Call<ApiResponse<SignResult2Entity?>>
}
