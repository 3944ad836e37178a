/*
 * Starts a pet download when invoked. On a 4G connection it first shows a confirmation dialog,
 * stored on the activity, and leaves the download to NetworkDownloadConfirmCallback; otherwise it
 * downloads at once.
 */
package com.caltenex.kjshenqi.activity

import com.blankj.utilcode.util.NetworkUtils
import com.caltenex.kjshenqi.dialog.NetworkDownloadDialog
import com.caltenex.kjshenqi.entity.PetEntity

internal class DownloadCallback(
    val activity: PetMaxDetailActivity,
    val pet: PetEntity
) : () -> Unit {

    override fun invoke() {
        if (NetworkUtils.is4G()) {
            activity.networkDownloadDialog =
                NetworkDownloadDialog(activity, NetworkDownloadConfirmCallback(this))
            activity.networkDownloadDialog?.show()
        } else {
            activity.download(pet)
        }
    }
}
