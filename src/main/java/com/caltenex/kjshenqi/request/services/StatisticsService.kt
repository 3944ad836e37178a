package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 统计上报：点击、使用、下载、权限和猫咪的互动；结果只记日志。
 */
interface StatisticsService {
    @POST("statistics/animalClick")
    fun animalClick(@Query("aId") aId: String): Call<ApiResponse<Any>>

    @POST("statistics/bannerAdClick")
    fun bannerAdClick(@Query("aId") aId: String): Call<ApiResponse<Any>>

    @POST("statistics/animalUse")
    fun animalUse(@Query("aId") aId: String): Call<ApiResponse<Any>>

    @POST("statistics/downloadStatistics")
    fun downloadStatistics(@Query("versionName") versionName: String, @Query("packageName") packageName: String): Call<ApiResponse<Any>>

    @POST("statistics/permissionStatistics")
    fun permissionStatistics(@Query("status") status: String): Call<ApiResponse<Any>>

    // A thing dropped from the cat's chest.
    @POST("statistics/logBox")
    fun logBox(@Query("androidId") androidId: String, @Query("name") name: String?): Call<ApiResponse<Any?>>

    // A thing used on the cat: the name of its kind is filled, the others are empty.
    @POST("statistics/logUsingThing")
    fun logUsingThing(@Query("androidId") androidId: String, @Query("food") food: String,
                      @Query("toy") toy: String, @Query("sundries") sundries: String): Call<ApiResponse<Any?>>

    // A tap on the desktop cat.
    @POST("statistics/logInteractive")
    fun logInteractive(@Query("androidId") androidId: String, @Query("eventName") eventName: String?): Call<ApiResponse<Any?>?>

    // ---- decorate: a tap on a wallpaper or a beautify effect (WallpaperTongjiUtils)
    @POST("statistics/wallpaperAndBeautifyClick")
    fun wallpaperAndBeautifyClick(@Query("pid") pid: Long, @Query("isWallpaper") isWallpaper: Boolean, @Query("isIndexPage") isIndexPage: Boolean): Call<ApiResponse<Any>>
}
