package com.caltenex.kjshenqi.interfaces

/**
 * A pet zip's download (DownLoadFileUtils): progress in percent, then success or failure.
 */
interface DownloadFileListener2 {
    fun downLoadSuccess()
    fun downLoadFailed()
    fun downLoading(process: Int)
}
