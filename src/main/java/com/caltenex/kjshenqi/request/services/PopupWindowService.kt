/*
 * Declares one Retrofit POST that fetches popup window data for a channel and device id.
 */
package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.PopupWindowEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.utils.ConfigUtil
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface PopupWindowService {
    /**
     * Defaults are read at call time. The parameter named openId carries MyApplication.channel,
     * which is sent as the channel query.
     */
    @POST("popWindow/query")
    fun requestPopupWindowData(
        @Query("channel") openId: String? = MyApplication.channel,
        @Query("imei") imei: String? = ConfigUtil.getUUID()
    ): Call<ApiResponse<PopupWindowEntity?>>
}
