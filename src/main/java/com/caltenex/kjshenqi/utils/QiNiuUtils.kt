/*
 * Uploads local files to Qiniu storage under random keys, using an upload token that is fetched
 * over Retrofit and cached in this object. uploadFileToQiniu gets the token through getToken, then
 * hands the file to the shared UploadManager; a failed upload clears the cached token.
 * uploadFileToQiniu2 skips the cache and uses a token the caller passes in. uploadMultipleFile
 * chains uploadFileToQiniu calls one file at a time, starting each upload only from the previous
 * one's completion callback.
 */
package com.caltenex.kjshenqi.utils

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.interfaces.BaseCallBack
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.QiniuService
import com.qiniu.android.common.FixedZone
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.util.UUID

object QiNiuUtils {
    /**
     * Fetched once and then reused by every later uploadFileToQiniu call; a failed upload clears
     * it so the next call fetches a new one.
     */
    private var token: String? = null

    /**
     * The system property "qiniu.url" (such as http://127.0.0.1:10102/) points uploads at another
     * upload server, such as the stand-in on this machine; without it they go to zone2 over https.
     */
    private val upUrl: String? = System.getProperty("qiniu.url")

    /** The upload manager for this upload server (also the matching page's head photo's). */
    val uploadManager = UploadManager(
        Configuration.Builder().chunkSize(512 * 1024) //分片上传时，每片的大小
            .connectTimeout(10) //链接超时
            .useHttps(upUrl?.startsWith("https") ?: true)  //是否使用https上传域名
            .responseTimeout(60) //服务器响应超时
            .zone(upUrl?.let { FixedZone(arrayOf(it.substringAfter("://").trimEnd('/'))) } ?: FixedZone.zone2) //设置区域
            .build()
    )

    /**
     * Answers at once, on the calling thread, when a token is cached; otherwise it answers later
     * from the Retrofit callback. Until that first response stores the token, each call sends its
     * own request.
     */
    private fun getToken(successCallBack: (Boolean, String?) -> Unit) {
        if (token != null) {
            successCallBack(true, token)
        } else {
            RetrofitUtil.getDefaultRetrofit()
                .create(QiniuService::class.java)
                .getToken()
                .enqueue(object : Callback<ApiResponse<String>> {
                    override fun onFailure(call: Call<ApiResponse<String>>, t: Throwable) {
                        LogUtils.e(t)
                        successCallBack(false, null)
                    }

                    override fun onResponse(
                        call: Call<ApiResponse<String>>,
                        response: Response<ApiResponse<String>>
                    ) {
                        // Logs only whether a token arrived, not the token itself.
                        LogUtils.e("token received: ${response.body()?.data != null}")

                        // Success needs both HTTP 200 and non-null data. A 200 reply with empty
                        // data counts as failure and caches nothing.
                        if (response.code() == 200 && response.body()?.data != null) {
                            token = response.body()?.data
                            successCallBack(true, response.body()?.data)
                            return
                        }
                        successCallBack(false, null)
                    }
                })
        }
    }

    fun uploadFileToQiniu(file: File, successCallBack: (Boolean, String?) -> Unit) {
        LogUtils.e(file)

        getToken { isSuccess, token ->
            if (isSuccess) {
                // The key is a random UUID with its four dashes removed, which leaves 32 hex
                // characters, so repeated uploads of one file get distinct keys.
                val filename = UUID.randomUUID().toString().replace("-", "")
                uploadManager.put(file, filename, token, object : UpCompletionHandler {
                    override fun complete(
                        key: String?,
                        info: ResponseInfo?,
                        response: JSONObject?
                    ) {
                        LogUtils.e(key, info, response)
                        // Clearing the token on any failed upload makes the next call fetch a
                        // fresh one.
                        if (!info!!.isOK) QiNiuUtils.token = null
                        // The key reported back is the one from the completion handler.
                        successCallBack(info.isOK, key)
                    }
                }, null)
            } else {
                successCallBack(false, null)
            }
        }
    }

    /**
     * Uses the caller's token and never reads or changes the cached one, so a failure here does
     * not force a new fetch.
     */
    fun uploadFileToQiniu2(
        token11: String,
        file: File,
        successCallBack: (Boolean, String?) -> Unit
    ) {
        LogUtils.e(file)
        val filename = UUID.randomUUID().toString().replace("-", "")
        uploadManager.put(file, filename, token11, object : UpCompletionHandler {
            override fun complete(
                key: String?,
                info: ResponseInfo?,
                response: JSONObject?
            ) {
                LogUtils.e(key, info, response)
                successCallBack(info!!.isOK, key)
            }
        }, null)
    }

    /**
     * Uploads the files one after another and hands back their keys in the same order; the first
     * failure ends it.
     */
    fun uploadMultipleFile(paths: List<String>, callBack: BaseCallBack<List<String>>) {
        // The count of keys collected so far is also the index of the next path. With three paths
        // and two keys, paths[2] is uploaded next.
        val keys = ArrayList<String>()
        fun next() {
            // An empty list reaches this check first and succeeds at once with no keys.
            if (keys.size == paths.size) {
                callBack.onSuccess(keys)
                callBack.onComplete()
                return
            }
            uploadFileToQiniu(File(paths[keys.size])) { isSuccess, key ->
                if (isSuccess && key != null) {
                    keys.add(key)
                    next()
                } else {
                    // Keys from files uploaded before the failure are dropped, and later files are
                    // not tried.
                    callBack.onError("上传失败")
                    // onComplete runs after both onSuccess and onError, so callers can put cleanup
                    // there.
                    callBack.onComplete()
                }
            }
        }
        next()
    }
}
