/*
 * Decides how an X5 WebView inside WebViewActivity handles navigation and certificate errors. Each
 * URL goes first to the activity's URL mapping, then to its in-app handling, and reaches the
 * default client only if both decline.
 */
package com.caltenex.kjshenqi.activity

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.dialog.DefaultDialog
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.util.regex.Pattern

class WebViewActivityClient : WebViewClient {

    val activity: WebViewActivity

    constructor(activity: WebViewActivity) : super() {
        this.activity = activity
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url_: String?): Boolean {

        LogUtils.d("加载 $url_")
        var url = url_
        val pattern = "(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):|(?:.*:.*@))(.*)"
        val url_pattern = Pattern.compile(pattern)
        // The !! makes a null URL throw here rather than reach either handler.
        if (activity.startActivityForUrl(activity as Activity, url!!)) {
            // 用自定义处理映射的URL,直接当做已经处理完成返回
            return true
        }

        if (activity.shouldOverrideUrlLoadingByAppInternal(view!!, url, false)) {
            return true
        }

        // Reached only when both activity checks return false.
        return super.shouldOverrideUrlLoading(view, url)

    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {

        LogUtils.e("error", error)
        error?.primaryError
        // Confirming the dialog runs activity.finish(), so the user leaves the page instead of
        // retrying the load.
        DefaultDialog(activity as Context) { activity.finish() }
            .setMessageText("加载失败,请稍后重试!")
            .setConfirmText("确定")
            .hideCancelBtn()
            .show()
    }
}
