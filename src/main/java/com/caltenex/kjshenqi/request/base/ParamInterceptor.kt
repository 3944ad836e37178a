/*
 * Rewrites every outgoing URL to add query parameters for the user id, a debug flag, the channel
 * and the app version. The request's method and body are kept.
 */
package com.caltenex.kjshenqi.request.base

import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.umeng.analytics.AnalyticsConfig

import okhttp3.Interceptor
import okhttp3.Response

class ParamInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val build = request.url().newBuilder()
        val userInfo = ConfigUtil.getUserInfo()
        // A missing user or id is sent as uid=0. addQueryParameter appends, so a URL that already
        // has uid ends up carrying it twice.
        val newUrl = build.addQueryParameter("uid", (userInfo?.id?:0L).toString())
            .addQueryParameter("debug", false.toString())
            .addQueryParameter("channelName",AnalyticsConfig.getChannel(MyApplication.context))
            .addQueryParameter("versionName", "4.0.5")
            .addQueryParameter("versionCode", 201904729.toString())
            .build()

        val newRequest = request.newBuilder().method(request.method(), request.body()).url(newUrl).build()
        val response = chain.proceed(newRequest)
        return response
    }

}
