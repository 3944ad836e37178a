/*
 * Passes the data of an API reply to the H5 page as window.<type>(json) through callPage; a null
 * body passes null. A failure is only logged and the page is not called.
 */
package com.caltenex.kjshenqi.activity

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** 接口结果交给页面：window.<type>(data) */
class H5ApiCallback(private val js: H5GameActivity.GameJSInteration, private val type: String) : Callback<ApiResponse<Any>> {
    override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
        js.activity.callPage(type, response.body()?.data)
    }

    override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
        LogUtils.e(t)
    }
}
