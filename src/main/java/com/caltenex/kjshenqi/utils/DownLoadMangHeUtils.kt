/*
 * Downloads a blind-box layer archive to a zip named by the URL's MD5 under the manghe image
 * folder, then unpacks it into a folder of the same name and deletes the zip. It reports progress,
 * the unpacked files or failure through the listener. The request is queued on the shared download
 * manager, which drives the callbacks.
 */
package com.caltenex.kjshenqi.utils

import android.net.Uri
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ZipUtils
import com.thin.downloadmanager.DefaultRetryPolicy
import com.thin.downloadmanager.DownloadRequest
import com.thin.downloadmanager.DownloadStatusListenerV1
import java.io.File

/**
 * 下载盲盒系列的图层资源包（zip）并解压到 DownloadUtils.getImagePath("manghe")/md5(url)
 */
class DownLoadMangHeUtils {

    interface DownloadMangHeListener {
        fun downLoading(progress: Int)
        fun downLoadSuccess(files: Array<File>)
        fun downLoadFailed()
    }

    fun downLoadMangHe(url: String?, listener: DownloadMangHeListener) {
        // A null or empty URL fails at once, before any file is touched.
        if (url.isNullOrEmpty()) {
            listener.downLoadFailed()
            return
        }
        // Hashing the URL gives each archive a stable folder, so a repeated URL replaces its
        // earlier files instead of adding a copy.
        val unZipPath = DownloadUtils.getImagePath("manghe") + "/" + EncryptUtils.encryptMD5ToString(url)
        val zipPath = "$unZipPath.zip"
        FileUtils.delete(zipPath)
        FileUtils.delete(unZipPath)
        FileUtils.createOrExistsFile(zipPath)
        val request = DownloadRequest(Uri.parse(url))
            .setRetryPolicy(DefaultRetryPolicy())
            .setDestinationURI(Uri.parse(zipPath))
            .setStatusListener(object : DownloadStatusListenerV1 {
                override fun onDownloadComplete(downloadRequest: DownloadRequest) {
                    try {
                        ZipUtils.unzipFile(zipPath, unZipPath)
                        FileUtils.delete(zipPath)
                        // listFiles can return null, so an empty array is passed instead.
                        listener.downLoadSuccess(File(unZipPath).listFiles() ?: arrayOf())
                    } catch (e: Exception) {
                        LogUtils.e(e)
                        listener.downLoadFailed()
                    }
                }

                override fun onDownloadFailed(downloadRequest: DownloadRequest, errorCode: Int, errorMessage: String?) {
                    LogUtils.e("errorCode = $errorCode  errorMessage =  $errorMessage")
                    listener.downLoadFailed()
                }

                override fun onProgress(downloadRequest: DownloadRequest, totalBytes: Long, downloadedBytes: Long, progress: Int) {
                    listener.downLoading(progress)
                }
            })
        MyAPPDownloadManager.downloadManager.add(request)
    }
}
