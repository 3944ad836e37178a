/*
 * Rewrites each outgoing request into an encrypted JSON envelope and unwraps the encrypted reply.
 * intercept gathers the URL query and any form fields. It passes them to encrypt, which merges
 * them with user, device, channel and version fields. encrypt returns requestData, which is that
 * map as JSON under the process AES key, and encrypted, which is the AES key string under RSA. The
 * request is rebuilt with this JSON as its body, the original method, and a URL reduced to scheme,
 * host, port and path. A successful response is run through decrypt; any other response keeps its
 * text.
 */
package com.caltenex.kjshenqi.request.base

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.google.gson.Gson
import com.umeng.analytics.AnalyticsConfig
import java.io.IOException
import java.util.Date
import java.util.UUID
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

private class RequestEncryptInterceptor : Interceptor {

    companion object {
        private const val mediaType = "application/json;charset=UTF-8";
        private val gson = Gson()
    }

    /**
     * Later puts win: form fields replace query entries of the same name, and the fixed fields
     * below replace both.
     */
    private fun encrypt(oldRequestBody: String?, form: FormBody?): Map<String, Any?> {
        val map = convertStrToMap(oldRequestBody)
        form?.let { for (i in 0 until it.size()) map[it.name(i)] = it.value(i) }
        map["uid"] = ConfigUtil.getUserInfo()?.id
        map["debug"] = "false"
        map["imei"] = ConfigUtil.getImei()
        map["channelName"] =
                AnalyticsConfig.getChannel(MyApplication.context);
        map["versionName"] = "4.1.2"
        map["versionCode"] = 201906844.toString()
        // Epoch milliseconds plus a fresh random UUID give every request its own time and id.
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
            // JSONObject.get throws when a key is absent, and a null from rsaDecode fails the !!
            // check; the catch turns both into null.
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
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url()

        //加密requestBody（查询参数和表单字段）
        val encryptedRequestBody = encrypt(
                request.url().query(), request.body() as? FormBody
        )

        // The query string is dropped from the new URL because its parameters now travel inside
        // requestData.
        val json = gson.toJson(encryptedRequestBody)

        //构造新的请求
        val newRequest: Request.Builder = request.newBuilder()
                .removeHeader("Content-Length").removeHeader("Content-Type").removeHeader("Connection")
                .addHeader("Connection", "close")
                .addHeader("Content-Length", json.length.toString())
                .addHeader("Content-Type", mediaType)
                .url(url.scheme().toString() + "://" + url.host() + ":" + url.port() + url.encodedPath())

        val requestBody: RequestBody = RequestBody.create(MediaType.parse(mediaType), json)

        newRequest.method(request.method(), requestBody)

        val response = chain.proceed(newRequest.build())

        //处理返回
        val responseStr = response.body()?.string();
        // string() has already consumed the body, so each branch below attaches a new ResponseBody
        // built from responseStr.
        var newResponse = response;
        // Only successful responses are decrypted, and if decryption yields null the raw text is
        // kept.
        if (response.isSuccessful()) {
            // 非加密格式或无法解密的返回原样交给调用方
            val newResponseStr = decrypt(responseStr) ?: responseStr
            LogUtils.dTag("ResponseData", newResponseStr)
            newResponse = newResponse.newBuilder().body(ResponseBody.create(MediaType.parse(mediaType), newResponseStr)).build()
        } else {
            LogUtils.dTag("ResponseData", responseStr)
            // body已读取，重新放入以便调用方读取错误内容
            newResponse = newResponse.newBuilder().body(ResponseBody.create(response.body()?.contentType(), responseStr ?: "")).build()
        }
        return newResponse
    }

    /**
     * Splits on & and then on =, keeping only the part after the first =. For example,
     * "x=1&y&k=a=b" becomes x→"1", y→null and k→"a", and a repeated key keeps its last value.
     */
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
