/*
 * Reloads the activity's webView when the page asks for a refresh; if the view isn't found,
 * nothing happens.
 */
package com.caltenex.kjshenqi.activity

import com.caltenex.kjshenqi.R
import wendu.dsbridge.DWebView

/** 页面请求刷新 */
class RefreshRunnable(private val js: H5GameActivity.GameJSInteration) : Runnable {
    override fun run() {
        js.activity.findViewById<DWebView>(R.id.webView)?.reload()
    }
}
