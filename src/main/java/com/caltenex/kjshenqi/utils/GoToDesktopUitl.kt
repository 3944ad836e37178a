/*
 * Takes the user out of the app, either to the home screen or to a store page for a package,
 * falling back to a system download of its APK; each call only hands an Intent or request to the
 * system and keeps no state.
 */
package com.caltenex.kjshenqi.utils

import android.app.Activity
import android.content.Intent

object GoToDesktopUitl {
    // Shows the home screen, leaving the app in the background.
    @JvmStatic
    fun goToDesktop(activity: Activity) {
        val home = Intent(Intent.ACTION_MAIN)
        home.addCategory(Intent.CATEGORY_HOME)
        home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(home)
    }

    // ---- ClickUtils "AppStore": the app's page in a market, or else its APK through the system download
    @JvmStatic
    fun launchMarketOrDownloadApp(context: android.content.Context, packageName: String, title: String?, apkUrl: String?) {
        val market = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (market.resolveActivity(context.packageManager) != null) {
            context.startActivity(market)
        } else if (!apkUrl.isNullOrEmpty()) {
            val request = android.app.DownloadManager.Request(android.net.Uri.parse(apkUrl))
                .setTitle(title ?: packageName)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            (context.getSystemService(android.content.Context.DOWNLOAD_SERVICE) as android.app.DownloadManager).enqueue(request)
        }
    }
}
