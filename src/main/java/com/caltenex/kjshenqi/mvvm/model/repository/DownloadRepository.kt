/*
 * Checks the URL and save path, then calls downloadFaceSpineApi and passes the returned File to
 * the success callback; errors are thrown rather than reported through a callback.
 */
package com.caltenex.kjshenqi.mvvm.model.repository

import com.obnevex.jetpackmvvm.CustomException
import com.caltenex.kjshenqi.mvvm.base.BaseRepository
import com.caltenex.kjshenqi.mvvm.http.api.DownloadApiService
import java.io.File

class DownloadRepository(private val downloadApiService: DownloadApiService) : BaseRepository() {

    suspend fun downloadFaceSpine(url: String?, savePath: String?, success: (File) -> Unit) {
        if (url.isNullOrEmpty()) {
            throw CustomException("没有找到下载地址")
        }
        // An empty save path raises a plain RuntimeException, unlike the CustomException thrown
        // for a missing URL.
        if (savePath.isNullOrEmpty()) {
            throw RuntimeException("at DownloadRepository.downloadFaceSpine savePath is null")
        }
        val response = downloadApiService.downloadFaceSpineApi(url, savePath)
        success(response)
    }
}
