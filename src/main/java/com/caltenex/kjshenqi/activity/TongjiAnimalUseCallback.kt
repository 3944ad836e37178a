/*
 * Retrofit callback that only logs the outcome of a request at error level: the failure message,
 * or the whole response object. The response body is never acted on.
 */
package com.caltenex.kjshenqi.activity

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TongjiAnimalUseCallback internal constructor() : Callback<ApiResponse<Any?>> {

    override fun onFailure(call: Call<ApiResponse<Any?>>?, t: Throwable?) {
        LogUtils.e(t?.message)
    }

    override fun onResponse(call: Call<ApiResponse<Any?>>?, response: Response<ApiResponse<Any?>>?) {
        LogUtils.e(response)
    }
}
