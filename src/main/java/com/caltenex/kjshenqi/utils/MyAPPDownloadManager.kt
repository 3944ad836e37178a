package com.caltenex.kjshenqi.utils

import com.thin.downloadmanager.DefaultRetryPolicy
import com.thin.downloadmanager.ThinDownloadManager

/**
 * The app's one download manager, with the ids of the downloads under way.
 */
object MyAPPDownloadManager {
    @JvmStatic
    fun getIstance() = this

    val downloadManager: ThinDownloadManager by lazy { ThinDownloadManager() }

    val downloadingPackages: MutableCollection<Int> = mutableSetOf()

    val retryPolicy = DefaultRetryPolicy()
}
