/*
 * Fetches one dictionary value asynchronously and hands the caller either the value or null.
 * Callers need only one null check to cover every way the lookup can fail.
 */
package com.caltenex.kjshenqi.request.utils

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.DictionaryService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 字典配置：取一个key的值，失败时回调null
 */
object DictionaryUtils {
    fun getValue(context: Context?, key: String, callback: (String?) -> Unit) {
        RetrofitUtil.getDefaultRetrofit().create(DictionaryService::class.java).getValue(key)
            .enqueue(object : Callback<ApiResponse<String>> {
                override fun onResponse(call: Call<ApiResponse<String>>, response: Response<ApiResponse<String>>) {
                    val body = response.body()
                    // Only status 200 passes data on, and that data may itself be null; a missing
                    // body or any other status, say 500, gives callback(null).
                    callback(if (body?.status == 200) body.data else null)
                }

                // Transport errors are logged and also reported as null, so the callback runs once
                // on every path.
                override fun onFailure(call: Call<ApiResponse<String>>, t: Throwable) {
                    LogUtils.e(t)
                    callback(null)
                }
            })
    }
}
