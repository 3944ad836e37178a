/*
 * Offers a popup that downloads a plugin APK from the URL in
 * ConfigUtil.getConfigData().doublePluginUrl. Opening the popup logs a show event. A download tap
 * that passes the double-click guard logs a second event and starts the download through the
 * app-update DownloadManager. It then shows a toast, calls ConfigUtil.updatePluginInfo() and
 * dismisses the popup.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.manager.DownloadManager
import com.blankj.utilcode.util.FileUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.lxj.xpopup.core.CenterPopupView
import com.umeng.analytics.MobclickAgent
import es.dmoral.toasty.Toasty

class PetPluginDownloadDialog(context: Context) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
        MobclickAgent.onEvent(context, "double_plugin_show")
        findViewById<TextView>(R.id.tvDownload)?.setOnClickListener {
            // Taps that ClickUtils treats as a double click are ignored, so a quick second tap
            // does not start a second download.
            if (!ClickUtils.isDoubleClick()) {
                MobclickAgent.onEvent(context, "double_plugin_download")
                downloadPlugin()
                // Uses the application context, because the popup is dismissed right after this.
                Toasty.normal(MyApplication.context, "开始下载").show()
                ConfigUtil.updatePluginInfo()
                dismiss()
            }
        }
    }

    private fun downloadPlugin() {
        // Shows download progress in a notification and opens the install page when the download
        // finishes. forcedUpgrade is false.
        val builder = UpdateConfiguration()
            .setEnableLog(true)
            .setJumpInstallPage(true)
            .setDialogButtonTextColor(Color.WHITE)
            .setShowNotification(true)
            .setShowBgdToast(true)
            .setForcedUpgrade(false)
        val manager = DownloadManager.getInstance(MyApplication.context)!!
        // The APK file name is the file-name part of the plugin URL, and the same config URL is
        // read again as the download source.
        manager.setApkName(FileUtils.getFileName(ConfigUtil.getConfigData().doublePluginUrl))
            .setApkUrl(ConfigUtil.getConfigData().doublePluginUrl)
            .setSmallIcon(R.mipmap.appicon_96)
            .setShowNewerToast(true)
            .setConfiguration(builder)
            .download()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pet_plugin_download
    }
}
