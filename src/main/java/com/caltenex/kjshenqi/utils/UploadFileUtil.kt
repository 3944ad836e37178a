package com.caltenex.kjshenqi.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

/**
 * Files the app saves for the user.
 */
object UploadFileUtil {
    /** Tells the gallery about a saved picture, so it shows there at once. */
    @JvmStatic
    fun updatePhotoAlbum(context: Context, file: File) {
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
    }
}
