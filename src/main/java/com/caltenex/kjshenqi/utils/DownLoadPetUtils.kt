/*
 * Downloads a pet's archive from its zipUrl to a cache zip named after the pet, unpacks it into
 * the pet's resource folder, and reports start, progress, success or failure to the listener. The
 * request is queued on the shared download manager.
 */
package com.caltenex.kjshenqi.utils

import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ZipUtils
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.interfaces.DownloadPetListener
import com.thin.downloadmanager.DefaultRetryPolicy
import com.thin.downloadmanager.DownloadRequest
import com.thin.downloadmanager.DownloadStatusListenerV1

/**
 * 下载宠物资源包并解压到宠物资源目录（Constants.getPetZipPath / getPetImagesResourcesPath）
 */
class DownLoadPetUtils {

    fun downLoadPet(pet: PetEntity, listener: DownloadPetListener) {
        val zipPath = Constants.getPetZipPath(pet.name)
        val unZipPath = Constants.getPetImagesResourcesPath(pet.name)
        // Earlier files under the same pet name are removed first, so unpacking starts from an
        // empty folder and old frames cannot mix with new ones.
        FileUtils.delete(zipPath)
        FileUtils.delete(unZipPath)
        FileUtils.createOrExistsFile(zipPath)
        // onStart fires before the request is queued, so the listener hears it before any
        // progress.
        listener.onStart()
        val request = DownloadRequest(Uri.parse(pet.zipUrl))
            .setRetryPolicy(DefaultRetryPolicy())
            .setDestinationURI(Uri.parse(zipPath))
            .setStatusListener(object : DownloadStatusListenerV1 {
                override fun onDownloadComplete(downloadRequest: DownloadRequest) {
                    try {
                        // An unpacking error counts as a failed download, the same as a network
                        // failure.
                        ZipUtils.unzipFile(zipPath, unZipPath)
                        listener.onSuccess()
                    } catch (e: Exception) {
                        LogUtils.e(e)
                        listener.onFailed()
                    }
                }

                override fun onDownloadFailed(downloadRequest: DownloadRequest, errorCode: Int, errorMessage: String?) {
                    LogUtils.e("errorCode = $errorCode  errorMessage =  $errorMessage")
                    listener.onFailed()
                }

                override fun onProgress(downloadRequest: DownloadRequest, totalBytes: Long, downloadedBytes: Long, progress: Int) {
                    listener.onProgress(progress)
                }
            })
        MyAPPDownloadManager.downloadManager.add(request)
    }
}
