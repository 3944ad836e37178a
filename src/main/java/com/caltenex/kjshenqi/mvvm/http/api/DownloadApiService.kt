/*
 * Fetches a URL with the given OkHttp client on Dispatchers.IO, because execute() blocks, and
 * writes the body to savePath.
 */
package com.caltenex.kjshenqi.mvvm.http.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads a file (the face spine archives) to a path and answers the file.
 */
class DownloadApiService(private val client: OkHttpClient) {

    suspend fun downloadFaceSpineApi(url: String, savePath: String): File = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body()
            // Any non-2xx answer throws before a file is created; a 404, for example, throws
            // IOException("download failed: 404").
            if (!response.isSuccessful || body == null) throw IOException("download failed: ${response.code()}")
            val file = File(savePath)
            // Creates any missing folders; an existing file at savePath is overwritten.
            file.parentFile?.mkdirs()
            file.outputStream().use { out -> body.byteStream().copyTo(out) }
            file
        }
    }
}
