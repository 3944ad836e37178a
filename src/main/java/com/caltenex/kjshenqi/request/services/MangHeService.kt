package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.entity.MangHeDetailEntity
import com.caltenex.kjshenqi.entity.MangHeEntity
import com.caltenex.kjshenqi.entity.MangHePetEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.MangHePageEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.utils.ConfigUtil
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 盲盒相关（MangHeActivity, MangHeFragment, MangHeDetailActivity）
 */
interface MangHeService {
    /** 盲盒首页：拥有的盲盒、收集的精灵、购买配置 */
    @POST("manghe/requestMangHePageData")
    fun requestMangHePageData(
        @Query("uid") userId: String? = ConfigUtil.getUserInfo()?.id?.toString()
    ): Call<ApiResponse<MangHePageEntity>>

    /** 打开一个盲盒 */
    @POST("manghe/openBox")
    fun openBox(
        @Query("uid") userId: String? = ConfigUtil.getUserInfo()?.id?.toString()
    ): Call<ApiResponse<MangHePetEntity>>

    /** 重复卡片兑换盲盒，返回盲盒数 */
    @POST("manghe/convertMangHe")
    fun convertMangHe(
        @Query("uid") userId: String? = ConfigUtil.getUserInfo()?.id?.toString()
    ): Call<ApiResponse<Int>>

    /** 看视频领盲盒，返回盲盒数 */
    @POST("manghe/getBoxByAd")
    fun getBoxByAd(
        @Query("uid") userId: String? = ConfigUtil.getUserInfo()?.id?.toString()
    ): Call<ApiResponse<Int>>

    /** 一个系列的盲盒 */
    @POST("manghe/getMangHeInfo")
    fun getMangHeInfo(
        @Query("tid") tid: Long,
        @Query("uid") userId: String? = ConfigUtil.getUserInfo()?.id?.toString()
    ): Call<ApiResponse<MangHeEntity>>

    /** 换一个盒子 */
    @POST("manghe/changeOne")
    fun changeOne(
        @Query("tid") tid: Long,
        @Query("mangheImgId") mangheImgId: Long,
        @Query("aid") aid: Long,
        @Query("uid") userId: String? = ConfigUtil.getUserInfo()?.id?.toString()
    ): Call<ApiResponse<MangHeEntity>>

    /** 摇一摇 */
    @POST("manghe/shakeOne")
    fun shakeOne(
        @Query("tid") tid: Long,
        @Query("aid") aid: Long,
        @Query("uid") userId: String? = ConfigUtil.getUserInfo()?.id?.toString()
    ): Call<ApiResponse<MangHeDetailEntity>>

    /** 试玩一次 */
    @POST("manghe/tryOne")
    fun tryOne(
        @Query("tid") tid: Long,
        @Query("uid") userId: String? = ConfigUtil.getUserInfo()?.id?.toString()
    ): Call<ApiResponse<MangHeDetailEntity>>

    /** 碎片兑换 */
    @POST("manghe/exchangeOne")
    fun exchangeOne(
        @Query("tid") tid: Long,
        @Query("aid") aid: Long,
        @Query("uid") userId: String? = ConfigUtil.getUserInfo()?.id?.toString()
    ): Call<ApiResponse<MangHeDetailEntity>>

    /** 打开盒子：isBuy 购买的，否则免费抽 */
    @POST("manghe/openOne")
    fun openOne(
        @Query("tid") tid: Long,
        @Query("aid") aid: Long,
        @Query("isBuy") isBuy: Boolean,
        @Query("uid") userId: String? = ConfigUtil.getUserInfo()?.id?.toString()
    ): Call<ApiResponse<MangHeDetailEntity>>

    /** 看完一个视频，返回今日已看数 */
    @POST("manghe/seeAd")
    fun seeAd(
        @Query("uid") userId: String? = ConfigUtil.getUserInfo()?.id?.toString()
    ): Call<ApiResponse<Int>>
}
