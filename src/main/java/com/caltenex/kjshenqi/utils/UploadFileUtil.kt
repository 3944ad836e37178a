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

    // ---- account (MyInfoFragment): a picked image goes to Qiniu; the listener gets its key
    @JvmStatic
    fun uploadFileToQiNiu(path: String, listener: com.caltenex.kjshenqi.interfaces.UploadListener) {
        QiNiuUtils.uploadFileToQiniu(File(path)) { success, key ->
            if (success && key != null) listener.uploadSuccess(key) else MyToast.showToast("上传失败")
        }
    }
}
