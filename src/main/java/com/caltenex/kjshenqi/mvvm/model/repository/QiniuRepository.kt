/*
 * Fetches an upload token from the backend and uploads image files to Qiniu storage through one
 * shared UploadManager. Callers get the token with getToken first and pass it to
 * uploadSingleImage. That method turns the SDK's callback into a suspend call that returns the
 * stored object's key.
 */
package com.caltenex.kjshenqi.mvvm.model.repository

import com.obnevex.jetpackmvvm.CustomException
import com.caltenex.kjshenqi.mvvm.base.BaseRepository
import com.caltenex.kjshenqi.mvvm.http.api.QiniuApiService
import com.qiniu.android.common.FixedZone
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import org.json.JSONObject
import java.io.File
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class QiniuRepository(private val qiniuApiService: QiniuApiService) : BaseRepository() {

    /**
     * One manager is built per repository and reused for every upload.
     */
    private var uploadManager = UploadManager(
        Configuration.Builder()
            .chunkSize(512 * 1024)        // 分片上传时，每片的大小
            .connectTimeout(10)           // 链接超时
            .useHttps(true)               // 是否使用https上传域名
            .responseTimeout(60)          // 服务器响应超时
            .zone(FixedZone.zone2)        // 设置区域
            .build()
    )

    suspend fun getToken(): String? {
        val response = qiniuApiService.getTokenApi()
        // Any status other than 200 throws with the server's msg, so null data is returned only
        // with a 200 status.
        if (response.status != 200) {
            throw CustomException(response.msg)
        }
        return response.data
    }

    suspend fun uploadSingleImage(file: File?, token: String?): String? =
        suspendCoroutine { continuation ->
            if (file == null) {
                throw CustomException("请选择需要上传的照片")
            }
            if (token.isNullOrEmpty()) {
                throw RuntimeException("at QiniuRepository.uploadSingleImage: token is null")
            }
            // 以去掉横线的UUID作为上传文件名
            val key = UUID.randomUUID().toString().replace("-", "")
            uploadManager.put(
                file,
                key,
                token,
                { key, info: ResponseInfo, response: JSONObject? ->
                    var success = info.isOK
                    if (success) {
                        continuation.resume(key)
                    }
                    if (!success) {
                        continuation.resumeWithException(CustomException(info.error))
                    }
                },
                null

            )
        }
}
