package com.caltenex.kjshenqi.request.base

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.google.gson.Gson
import com.umeng.analytics.AnalyticsConfig
import java.io.IOException
import java.util.Date
import java.util.UUID
import okhttp3.ab
import okhttp3.ac
import okhttp3.ad
import okhttp3.w
import okhttp3.x
import org.json.JSONObject

private class RequestEncryptInterceptor : w {

    companion object {
        private const val mediaType = "application/json;charset=UTF-8";
        private val gson = Gson()
    }

    private fun encrypt(oldRequestBody: String?): Map<String, Any?> {
        val map = convertStrToMap(oldRequestBody)
        map["uid"] = ConfigUtil.getUserInfo()?.id
        map["debug"] = "false"
        map["imei"] = ConfigUtil.getImei()
        map["channelName"] =
                AnalyticsConfig.getChannel(MyApplication.Companion.getContext());
        map["versionName"] = "4.1.2"
        map["versionCode"] = 201906844.toString()
        map["requestTime"] = Date().time
        map["requestId"] = UUID.randomUUID().toString()
        LogUtils.dTag("RequestData", map)
        return mapOf(
                "requestData" to EncryptUtils.aesEncode(gson.toJson(map)),
                "encrypted" to EncryptUtils.rsaEncode(EncryptUtils.aesKeyString)
        )
    }

    private fun decrypt(oldResponseBody: String?): String? {
        try {
            val jsonObj = JSONObject(oldResponseBody)
            val encrypted = jsonObj.get("encrypted") as String? ?: return null
            val responseData = jsonObj.get("requestData") as String? ?: return null
            return EncryptUtils.aesDecode(
                    responseData,
                    EncryptUtils.rsaDecode(encrypted)!!
            )
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        return null
    }

    @Throws(IOException::class)
    override fun intercept(chain: w.a_2): ad {
        val request = chain.a()
        val url = request.a()

        //加密requestBody
        val encryptedRequestBody = encrypt(
                request.a().p()
        )

        val json = gson.toJson(encryptedRequestBody)

        //构造新的请求
        val newRequest: ab.a_2 = request.f()
                .b("Content-Length").b("Content-Type").b("Connection")
                .b("Connection", "close")
                .b("Content-Length", json.length.toString())
                .b("Content-Type", mediaType)
                .a(url.c().toString() + "://" + url.i() + ":" + url.j() + url.l())

        val requestBody: ac = ac.create(x.b(mediaType), json)

        newRequest.a(request.b(), requestBody)

        val response = chain.a(newRequest.d())

        //处理返回
        val responseStr = response.h()?.g();
        var newResponse = response;
        if (response.d()) {
            val newResponseStr = decrypt(responseStr)
            LogUtils.dTag("ResponseData", newResponseStr)
            newResponse = newResponse.i().a(okhttp3.ae.a(x.b(mediaType), newResponseStr)).a()
        } else {
            LogUtils.dTag("ResponseData", responseStr)
        }
        return newResponse
    }

    private fun convertStrToMap(str: String?): MutableMap<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        if (str == null)
            return result
        str.split("&").forEach {
            val keyValue = it.split("=")
            result.put(
                    keyValue[0], if (keyValue.size >= 2) {
                keyValue[1]
            } else {
                null
            }
            )
        }
        return result
    }
}
