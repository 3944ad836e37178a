/*
 * Passes download events from DownLoadMangHeUtils to the detail screen and ignores progress. Both
 * outcomes switch to the UI thread before touching views. Success passes the files to
 * initImgReasource and closes the progress dialog; failure closes it, warns, and closes the
 * screen.
 */
package com.caltenex.kjshenqi.activity

import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.utils.DownLoadMangHeUtils
import es.dmoral.toasty.Toasty
import java.io.File

internal class DownloadResourceListener(
    private val activity: MangHeDetailActivity
) :
    DownLoadMangHeUtils.DownloadMangHeListener {
    override fun downLoading(progress: Int) {

    }

    override fun downLoadSuccess(files: Array<File>) {
        // Images are set up before the dialog closes, so the user never sees the screen without
        // them.
        activity.runOnUiThread {
            activity.initImgReasource(files)
            activity.processDialog.dismiss()
        }
    }

    override fun downLoadFailed() {
        activity.runOnUiThread {
            activity.processDialog.dismiss()
            Toasty.warning(MyApplication.context, "下载资源失败,请稍后重试").show()
            // Without the resources the screen is left, not kept half-loaded.
            activity.finish()
        }
    }
}
