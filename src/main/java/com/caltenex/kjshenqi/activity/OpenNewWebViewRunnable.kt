/*
 * Opens the address the page sent, turned into text, in a new H5GameActivity.
 */
package com.caltenex.kjshenqi.activity

/** 页面请求用新页面打开一个地址（msg 为地址） */
class OpenNewWebViewRunnable(private val jsApi: H5GameActivity.JsApi, private val msg: Any) : Runnable {
    override fun run() {
        H5GameActivity.startWeb(jsApi.activity, msg.toString())
    }
}
