package com.caltenex.kjshenqi.mvvm.ui.vm

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ZipUtils

import kotlinx.coroutines.launch

import java.io.File
import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Downloads the face spine archive, unzips it into the cache and resumes with the first extracted file.
 */
suspend fun FaceChangeHomeVM.downloadFaceSpine(
    url: String,
    zipPath: String,
    resUrlMd5: String?,
    context: Context
): File = suspendCoroutine { result ->
    viewModelScope.launch {
        // The caller stays suspended until this callback resumes it; the callback must run exactly
        // once, since a second resume throws.
        downloadRepository.downloadFaceSpine(
            url,
            zipPath
        ) { file: File? ->
            val list = try {
                ZipUtils.unzipFile(
                    file?.absolutePath,
                    context.cacheDir.path + File.separator + "animal" + File.separator + resUrlMd5
                )
            } catch (e: IOException) {
                null
            }
            // The first extracted entry is both published and returned; without one the caller
            // is resumed with an error.
            val first = list?.firstOrNull()
            if (first == null) {
                result.resumeWithException(IOException("Face spine archive could not be unzipped"))
            } else {
                downloadFaceSpineResult.value = first
                result.resume(first)
            }
        }
    }
}
