package com.caltenex.kjshenqi.mvvm.ui.vm

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ZipUtils

import kotlinx.coroutines.launch

import java.io.File

import kotlin.coroutines.resume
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
            val list = ZipUtils.unzipFile(
                file?.absolutePath,
                context.cacheDir.path + File.separator + "animal" + File.separator + resUrlMd5
            )
            // Requires at least one extracted file; the first entry is both published and
            // returned.
            downloadFaceSpineResult.value = list[0]
            result.resume(list[0])
        }
    }
}
