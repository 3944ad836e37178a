package com.caltenex.kjshenqi.interfaces

/**
 * Progress of a pet's download.
 */
interface DownloadPetListener {
    fun onStart()

    fun onProgress(progress: Int)

    fun onSuccess()

    fun onFailed()
}
