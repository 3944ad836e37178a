/*
 * Passes each response back unchanged and posts an error toast to the main thread for 4xx and 5xx
 * codes. Every response is logged as well.
 */
package com.caltenex.kjshenqi.request.base

import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.utils.MyToast

import okhttp3.Interceptor
import okhttp3.Response

class ErrorInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        var errorStr=""
        // The 5xx check must come first because those codes also satisfy >=400. Codes below 400
        // leave errorStr empty, so no toast is shown.
        if (response.code()>=500){
            errorStr="服务器繁忙,请稍后重试"
        }else if (response.code()>=400){
            errorStr="请求失败,请稍后重试"
        }

        if (errorStr.isNotEmpty()){
            // Show the toast on the main thread so the request thread is not blocked
            Handler(Looper.getMainLooper()).post {
                MyToast.showToast(errorStr)
            }
        }

        LogUtils.eTag("ErrorInterceptor",response.message(),response)
        return response
    }
}
