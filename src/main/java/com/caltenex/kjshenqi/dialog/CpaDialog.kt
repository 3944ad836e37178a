/*
 * Shows an ad image for an AdEntity and lets the user download and install that ad's APK. When
 * shown, it loads the image and builds the target file path in the public Downloads folder from
 * the entity's package name. Tapping the image does one of three things: it reopens the shared
 * progress dialog when a download is already listed, installs a file that was already downloaded,
 * or starts a download and closes itself. The download listener updates the progress dialog, and
 * on success it sends a statistics request and installs the APK. The path is assigned only from
 * show, so show must run before any tap.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.Window
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.AdEntity
import com.caltenex.kjshenqi.interfaces.DownloadFileListenser as DownloadFileListener
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.StatisticsService
import com.caltenex.kjshenqi.utils.DialogUtils
import com.caltenex.kjshenqi.utils.DownloadUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.MyAPPDownloadManager
import com.caltenex.kjshenqi.utils.MyToast
import com.umeng.analytics.MobclickAgent
import java.io.File
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CpaDialog(context: Context, private val adEntity: AdEntity?) : Dialog(context) {

    /**
     * Assigned only when initViews succeeds. The click handler and installer read it, and a
     * lateinit property throws if it is read before it is assigned.
     */
    private lateinit var downloadPath: String
    private var cpaDownLoadingDialog: CpaDownLoadProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.show_cpa_dialog_layout)
        findViewById<View>(R.id.cpaImage).setOnClickListener { v ->
            LogUtils.d("onClick")
            onCpaImageClick()
        }
        // The click handler and the download listener share this one progress dialog from
        // DialogUtils.
        cpaDownLoadingDialog = DialogUtils.getInstance().getCpaDownloadDialog(context)
    }

    private fun initViews() {
        try {
            LogUtils.d(adEntity)
            GlideImageLoader2.loadImage(
                context,
                adEntity?.imgUrl22,
                findViewById(R.id.cpaImage),
                false,
                diskCacheStrategy = DiskCacheStrategy.DATA
            )
            val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // For example, package name " com.a.b " with Downloads at /storage/emulated/0/Download
            // gives /storage/emulated/0/Download/com.a.b.apk. A null adEntity throws here, and the
            // catch handles it.
            val apkPath = downloadDir.toString() + File.separator + adEntity!!.packageName22.trim() + ".apk"
            // Canonical paths resolve ".." and separators in the package name. So a name like
            // "../x", or one that creates a subfolder, yields a different parent and is rejected.
            if (File(apkPath).canonicalFile.parentFile != downloadDir.canonicalFile) {
                throw IllegalArgumentException("invalid package name")
            }
            downloadPath = apkPath
        } catch (e: Exception) {
            e.printStackTrace()
            MyToast.showToast("获取数据失败,请重新打开APP")
            dismiss()
        }
    }

    override fun show() {
        super.show()
        // initViews runs after super.show() so that the layout from onCreate is in place for
        // findViewById.
        initViews()
    }

    private fun onCpaImageClick() {
        MobclickAgent.onEvent(context, "downloadApk")
        // Exactly one entry in the shared downloading list counts as a download in progress, so
        // the progress dialog is shown again instead of starting another download.
        if (MyAPPDownloadManager.downloadingPackages.size == 1) {
            cpaDownLoadingDialog?.show()
        } else if (File(downloadPath).exists()) {
            installCpaPackage()
        } else {
            // DownloadUtils reports to downloadListener. This dialog closes while the progress
            // dialog stays on screen.
            DownloadUtils.downloadApkFile(adEntity!!.apkUrl22, downloadPath, downloadListener)
            dismiss()
            dismiss()
            cpaDownLoadingDialog?.show()
        }
    }

    private fun installCpaPackage() {
        // Hands the file at downloadPath to the system installer through AppUtils.
        AppUtils.installApp(downloadPath)
        dismiss()
    }

    private val downloadListener: DownloadFileListener = object : DownloadFileListener {
        override fun downLoadSuccess() {
            downloadStatistics()
            cpaDownLoadingDialog?.setProgress("下载完成.")
            cpaDownLoadingDialog?.dismiss()
            installCpaPackage()
        }

        override fun downLoading(text: String?) {
            cpaDownLoadingDialog?.setProgress(text ?: "")
        }

        // Emptying the shared list makes the next tap take the exists-or-download branches again.
        override fun downLoadFailed() {
            cpaDownLoadingDialog?.showError()
            MyAPPDownloadManager.downloadingPackages.clear()
        }
    }

    private fun downloadStatistics() {
        val request = RetrofitUtil.defaultRetrofit.create(
            StatisticsService::class.java
        )
        // Sends the app version name and the trimmed package name. The response is only logged, so
        // a failed request does not affect installation.
        val call = request.downloadStatistics(
            AppUtils.getAppVersionName(), adEntity!!.packageName22.trim()
        )
        call.enqueue(object : Callback<ApiResponse<Any>?> {
            override fun onResponse(call: Call<ApiResponse<Any>?>, response: Response<ApiResponse<Any>?>) {
                LogUtils.d(response)
            }

            override fun onFailure(call: Call<ApiResponse<Any>?>, t: Throwable) {
                LogUtils.e(t.message)
            }
        })
    }

}
