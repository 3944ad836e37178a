/*
 * Retrofit callback for the wear-pendant request that logs failures and shows a success toast when
 * the response body reports status 200.
 */
package com.caltenex.kjshenqi.fragment

import android.util.Log

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.utils.MyToast

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class AddHeadPendDataCallback : Callback<ApiResponse<Any>> {
    override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
        LogUtils.e(t)
    }

    override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
        // A null body or any other status gives no log and no toast, so the user sees nothing in
        // that case.
        if (response.body() != null && response.body()?.status == 200) {
            Log.d("hhhh", "message===" + response.body()?.msg)
            MyToast.showToast("佩戴成功")
        }
    }
}
