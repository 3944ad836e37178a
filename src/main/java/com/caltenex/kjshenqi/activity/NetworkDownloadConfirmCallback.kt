/*
 * Confirms a mobile-data download: it marks the owner's activity as downloading, then downloads
 * its pet.
 */
package com.caltenex.kjshenqi.activity

internal class NetworkDownloadConfirmCallback(private val owner: DownloadCallback) : () -> Unit {
    override fun invoke() {
        owner.activity.petDownloading = true
        owner.activity.download(owner.pet)
    }
}
