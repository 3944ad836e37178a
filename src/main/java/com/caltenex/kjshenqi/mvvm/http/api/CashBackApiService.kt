/*
 * Declares the Retrofit endpoints for the VIP cash-back feature; each one is a suspend POST that
 * answers a ResponseWrapper of its payload type. Most calls take no arguments. The report list is
 * paged by a JSON PageDTO body, and the task calls each send a single form field. Callers run them
 * from coroutines, and nothing here keeps state or needs the calls in any order.
 */
package com.caltenex.kjshenqi.mvvm.http.api

import com.caltenex.kjshenqi.mvvm.http.bean.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import com.caltenex.kjshenqi.mvvm.model.dto.PageDTO
import com.caltenex.kjshenqi.mvvm.model.vo.CashBackActivityVO
import com.caltenex.kjshenqi.mvvm.model.vo.CashBackReportQueryVO
import com.caltenex.kjshenqi.mvvm.model.vo.CashBackTaskStatusVO
import com.caltenex.kjshenqi.mvvm.model.vo.CashBackVipTaskAdVO
import com.caltenex.kjshenqi.mvvm.model.vo.CashBackVipTaskVO

/**
 * VIP cash-back: the activity, its tasks and energy, the refund report, the red-envelope cover.
 */
interface CashBackApiService {
    @POST("cashBack/openActivity")
    suspend fun openActivityApi(): ResponseWrapper<String>

    @POST("cashBack/getActivityPage")
    suspend fun getActivityPageApi(): ResponseWrapper<CashBackActivityVO>

    @POST("cashBack/vipTaskQuery")
    suspend fun vipTaskQueryApi(): ResponseWrapper<ArrayList<CashBackVipTaskVO>>

    @POST("cashBack/getTaskStatus")
    suspend fun getTaskStatusApi(): ResponseWrapper<CashBackTaskStatusVO>

    @POST("cashBack/getReportQuery")
    suspend fun getReportQueryApi(@Body pageDTO: PageDTO): ResponseWrapper<CashBackReportQueryVO>

    /**
     * The sign, ad and daily tasks all send their id under the form field vipTaskId; two of them
     * answer a Double and the ad task answers its own VO.
     */
    @FormUrlEncoded
    @POST("cashBack/taskSign")
    suspend fun taskSingApi(@Field("vipTaskId") vipTaskId: Int): ResponseWrapper<Double>

    @FormUrlEncoded
    @POST("cashBack/taskAd")
    suspend fun taskAdApi(@Field("vipTaskId") vipTaskId: Int): ResponseWrapper<CashBackVipTaskAdVO>

    @FormUrlEncoded
    @POST("cashBack/taskDaily")
    suspend fun taskDailyApi(@Field("vipTaskId") vipTaskId: Int): ResponseWrapper<Double>

    /**
     * Unlike the three task calls above, this one names its field taskId, so the server reads the
     * id under a different key.
     */
    @FormUrlEncoded
    @POST("cashBack/taskOne")
    suspend fun taskOneApi(@Field("taskId") taskId: Int): ResponseWrapper<Double>

    @FormUrlEncoded
    @POST("cashBack/reportInsert")
    suspend fun reportInsertApi(@Field("nickName") nickName: String): ResponseWrapper<String>

    @POST("cashBack/reportState")
    suspend fun reportStateApi(): ResponseWrapper<Int>

    @POST("cashBack/addAdCount")
    suspend fun addAdCountApi(): ResponseWrapper<Int>

    @POST("cashBack/getRedEnvelopeCover")
    suspend fun getRedEnvelopeCover(): ResponseWrapper<String>

    @POST("cashBack/getRedEnvelopeApplyCode")
    suspend fun getRedEnvelopeApplyCode(): ResponseWrapper<Any?>
}
