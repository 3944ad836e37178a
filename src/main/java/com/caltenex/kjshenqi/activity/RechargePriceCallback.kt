/*
 * Passes the coin price data to the game page's getRecharge through callPage, sending null when
 * the body or data is missing. A failed request is only logged, and the page gets no call.
 */
package com.caltenex.kjshenqi.activity

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.entity.pageDataEntity.RechargeMengCoinEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** 萌币价格：交给页面的 window.getRecharge(data) */
class RechargePriceCallback(private val js: H5GameActivity.GameJSInteration) : Callback<ApiResponse<RechargeMengCoinEntity>> {
    override fun onResponse(call: Call<ApiResponse<RechargeMengCoinEntity>>, response: Response<ApiResponse<RechargeMengCoinEntity>>) {
        js.activity.callPage("getRecharge", response.body()?.data)
    }

    override fun onFailure(call: Call<ApiResponse<RechargeMengCoinEntity>>, t: Throwable) {
        LogUtils.e(t)
    }
}
