/*
 * Declares the Retrofit calls behind the game screens: entry page data, paged game content,
 * play-time reporting, and the lucky draw and request relay used by H5 games. The channel, version
 * and uid defaults are read from the app and the stored user on each call. A call made with no
 * stored user sends no uid, because Retrofit drops null query values.
 */
package com.caltenex.kjshenqi.request.services

import com.blankj.utilcode.util.AppUtils
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.GameEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.GameFragmentDataEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.umeng.analytics.AnalyticsConfig
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface GameService {

    /**
     * @description 获取游戏入口界面数据
     */
    @POST("pageApi/gameIndex")
    fun gameIndex(@Query("channel") channel: String = AnalyticsConfig.getChannel(MyApplication.context),
                  @Query("version") version: Long = AppUtils.getAppVersionCode().toLong()
    ): Call<ApiResponse<GameFragmentDataEntity>>


    /**
     * Reports play time for one game. The time value goes out exactly as the caller passes it,
     * with no unit conversion here.
     */
    @POST("gameUseTime/add")
    fun tongjiGameUseTime(@Query("time") time: Long,
                          @Query("gameId") gameId: Long,
                          @Query("uid") userId: Long? = ConfigUtil.getUserInfo()?.id
    ): Call<ApiResponse<Any>>

    /**
     * 获取游戏
     */
    @POST("pageApi/gameTagContent")
    fun gameContentByPage(@Query("page") page: Int = 1,
                                  @Query("rows") rows: Int = 18,
                                  @Query("uid") uid: Long? = ConfigUtil.getUserInfo()?.id,
                                  @Query("channel") channel: String = AnalyticsConfig.getChannel(MyApplication.context)
    ): Call<ApiResponse<Any>>

    // ---- H5 games (H5GameActivity): a lucky draw and a call the page routes through the app
    @POST("game/luckyDraw")
    fun luckyDraw(@Query("uid") uid: Long, @Query("single") single: Boolean,
                  @Query("level") level: Boolean, @Query("count") count: Int): Call<ApiResponse<Any>>

    /**
     * Relays a url supplied by the page to the server as a query parameter, together with the user
     * id. The luckyDraw call above differs from the rest of this interface because it has no
     * defaults and requires a non-null uid.
     */
    @POST("game/h5Api")
    fun h5Api(@Query("url") url: String, @Query("uid") uid: Long? = ConfigUtil.getUserInfo()?.id): Call<ApiResponse<Any>>

}
