/*
 * Queues APK and font downloads on the shared download manager in MyAPPDownloadManager, and
 * fetches a batch of images through Glide into a local picture folder. Each APK request puts its
 * id in the shared downloadingPackages collection, and its listener callbacks take it out again.
 * An image batch first wipes and recreates the picture folder, then starts one thread per URL.
 * Each thread copies the cached Glide file under a name built from the URL's index and the
 * caller's id. Font downloads keep the last request id in downloadFontId, so a repeated call can
 * tell whether one is already running.
 */
package com.caltenex.kjshenqi.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.interfaces.DownloadFileListenser as DownloadFileListener
import com.thin.downloadmanager.DefaultRetryPolicy
import com.thin.downloadmanager.DownloadRequest
import com.thin.downloadmanager.DownloadStatusListenerV1
import es.dmoral.toasty.Toasty
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicInteger

object DownloadUtils {
    /**
     * Builds a request with the default retry policy and a listener that passes success, failure
     * and a percentage text to the optional listener. The returned id is the one the download
     * manager assigned, so callers can match it against downloadingPackages.
     */
    fun downloadApkFile(downloadUrl: String, downloadPath: String, listener: DownloadFileListener? = null): Int {
        val downloadRequest =
                DownloadRequest(Uri.parse(downloadUrl))
                        .setRetryPolicy(DefaultRetryPolicy())
                        .setDestinationURI(Uri.parse(downloadPath))
                        .setStatusListener(object : DownloadStatusListenerV1 {
                            override fun onDownloadComplete(downloadRequest: DownloadRequest) {
                                LogUtils.d("下载成功")
                                listener?.downLoadSuccess()
                                // Removes only this request's id from the tracked ids, on
                                // completion or failure.
                                MyAPPDownloadManager.downloadingPackages.remove(downloadRequest.downloadId)
                            }

                            override fun onDownloadFailed(downloadRequest: DownloadRequest, errorCode: Int, errorMessage: String) {
                                LogUtils.e("errorCode = $errorCode  errorMessage =  $errorMessage")
                                listener?.downLoadFailed()
                                MyAPPDownloadManager.downloadingPackages.remove(downloadRequest.downloadId)
                            }

                            override fun onProgress(downloadRequest: DownloadRequest, totalBytes: Long, downloadedBytes: Long, progress: Int) {
                                // Progress arrives as a whole percent, so a value of 42 gives a
                                // text ending in 42%.
                                listener?.downLoading("下载中... $progress%")
                            }
                        })
        val downloadId = MyAPPDownloadManager.downloadManager.add(downloadRequest)
        // The id stays in downloadingPackages until one of the listener callbacks removes it.
        MyAPPDownloadManager.downloadingPackages.add(downloadId)
        LogUtils.d("downloadId = $downloadId")
        return downloadId
    }

    fun getImagePath(path: String): String {
        // From Android Q, unless legacy storage is kept, files go under the app's own Pictures
        // dir. For example, "house" becomes "<app files>/Pictures/house" and otherwise "<external
        // storage>/caltenex/house".
        val imgPath: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            val externalFilesDir = MyApplication.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            if (externalFilesDir != null) externalFilesDir.absolutePath + "/" + path else ""
        } else {
            Environment.getExternalStorageDirectory().absoluteFile.toString() +"/caltenex/$path"
        }
        // The folder is created at the returned path itself, so callers can write files into it
        // straight away; mkdirs also creates any missing parents.
        val imgFile = File(imgPath)
        if (!imgFile.exists()) {
            imgFile.mkdirs()
        }
        return imgPath
    }

    /**
     * This is the default image folder used by the batch download and the two-argument copy.
     */
    fun getImagePath(): String {
        return getImagePath("house")
    }

    /**
     * Leaves the image folder present and empty: an existing folder is deleted with all its files
     * and then recreated. This matters because copy returns an existing file of the same name
     * untouched, so old images would otherwise survive a new batch.
     */
    private fun checkLocalData() {
        val file = File(getImagePath())
        if (!file.exists()) {
            file.mkdir()
            file.mkdirs()
        } else {
            file.deleteRecursively()
            file.mkdir()
            file.mkdirs()
        }
    }

    /**
     * Id of the latest font request. It is 0 until the first request is queued, and each new
     * request overwrites it, so only one font download is tracked at a time.
     */
    private var downloadFontId: Int = 0
    private fun downloadImg(context: Context, id: Int, kind: Int, url: String, callback: ((Boolean) -> Unit)? = null) {
        object : Thread() {
            override fun run() {
                try {
                    // get() blocks until Glide has the file in its cache, which is why the work
                    // runs on its own thread. The callback is therefore also invoked on that
                    // thread.
                    val file = Glide.with(context).downloadOnly().load(url).submit().get()
                    // The image index selects the file name prefix
                    when (kind) {
                        // Only indexes 0 to 3 have a name; for any other index nothing is copied,
                        // yet true is still reported.
                        0 -> copy(file, "zaos_$id.png")
                        1 -> copy(file, "zhongw_$id.png")
                        2 -> copy(file, "bangw_$id.png")
                        3 -> copy(file, "wans_$id.png")
                    }
                    callback?.invoke(true)
                    LogUtils.d("downloadImg", "file: $file")
                } catch (e: ExecutionException) {
                    callback?.invoke(false)
                    LogUtils.e("downloadImg", null, e)
                } catch (e: InterruptedException) {
                    callback?.invoke(false)
                    LogUtils.e("downloadImg", null, e)
                }
            }
        }.start()
    }

    fun downloadImgs(context: Context, id: Int, urls: List<String>, callback: ((Boolean) -> Unit)? = null) {
        // With an empty list execution returns here and the directory is left untouched.
        if (urls.isEmpty()) {
            MyToast.showToast("没有获取到图片资源")
            callback?.invoke(false)
            return
        }
        // The folder is cleared before any thread starts, so every copy writes a fresh file.
        checkLocalData()
        // Counts successes across the worker threads; the atomic increment keeps two threads that
        // finish together from reading the same count.
        val total = AtomicInteger(0)
        for (i in urls.indices) {
            downloadImg(context, id, i, urls[i]) {
                if (it) {
                    // True is reported once, by whichever image brings the count up to the list
                    // size. With three URLs the counts go 1, 2, 3, and only the third calls back.
                    // Each failure reports false on its own, so the callback may see false before
                    // or after other results.
                    if (total.incrementAndGet() == urls.size) {
                        callback?.invoke(true)
                    }
                } else {
                    callback?.invoke(false)
                }
            }
        }
    }


    /**
     * Copies into the default image folder; the returned file is discarded.
     */
    private fun copy(source: File, name: String) {
        copy(source, getImagePath(), name)
    }

    /**
     * Returns null for a missing source or a failed copy. An existing target is returned unchanged
     * without reading the source.
     */
    fun copy(source: File?, path: String, name: String): File? {
        if (source == null || !source.exists()) {
            return null
        }
        var fi: FileInputStream? = null
        var fo: FileOutputStream? = null
        val file = File(path, name)
        if (file.exists()) {
            return file
        }
        var failed = false
        try {
            var len1 = 0
            fi = FileInputStream(source)
            fo = FileOutputStream(file)
            val buf = ByteArray(1024)
            // read returns -1 at the end of the stream, which ends the loop. A 2500-byte file is
            // written as 1024, 1024 and 452 bytes.
            while (fi.read(buf).also { len1 = it } > 0) {
                fo.write(buf, 0, len1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            failed = true
        }
        // Both streams are closed whether or not the copy failed. A close error is only printed
        // and does not change the result.
        try {
            if (fi != null) {
                fi.close()
            }
            if (fo != null) {
                fo.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (failed) {
            // A partly written target is removed so that a later call's exists check does not take
            // it for a finished copy.
            file.delete()
            return null
        }
        return file
    }

    fun downloadFonts(context: Context, urls: String?, path: String?, callback: ((Boolean) -> Unit)? = null) {
        // A missing URL or path returns without calling the callback.
        if (urls.isNullOrEmpty() || path.isNullOrEmpty()) {
            return
        }
        try {
            // 64: no task with this id is known, 8: the task is still running
            if (MyAPPDownloadManager.downloadManager.query(downloadFontId) == 64) {
                val uri = Uri.parse(urls)
                val destinationUri = Uri.parse(path)
                val downloadRequest =
                    DownloadRequest(uri)
                        .setDestinationURI(destinationUri)
                        .setPriority(DownloadRequest.Priority.LOW)
                        .setRetryPolicy(MyAPPDownloadManager.retryPolicy)
                        .setDownloadContext("Download")
                        .setStatusListener(object : DownloadStatusListenerV1 {
                            override fun onDownloadComplete(downloadRequest: DownloadRequest) {
                                callback?.invoke(true)
                            }

                            override fun onDownloadFailed(downloadRequest: DownloadRequest, errorCode: Int, errorMessage: String) {
                                callback?.invoke(false)
                            }

                            override fun onProgress(downloadRequest: DownloadRequest, totalBytes: Long, downloadedBytes: Long, progress: Int) {

                            }

                        })
                // Keeping the id lets the next call query this request's state.
                downloadFontId = MyAPPDownloadManager.downloadManager.add(downloadRequest)
            }
            // Only checked when this call did not enqueue a request, so it sees an earlier one.
            else if (MyAPPDownloadManager.downloadManager.query(downloadFontId) == 8) {
                // In this case the callback is not invoked.
                Toasty.warning(context, "任务已在下载中").show()
            }
        } catch (e: Exception) {
            // Any exception while querying or queuing ends up here, and the callback is not
            // invoked.
            e.printStackTrace()
            MyToast.showToast("初始化下载失败")
        }
    }
}
