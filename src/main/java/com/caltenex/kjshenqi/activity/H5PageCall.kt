package com.caltenex.kjshenqi.activity

import com.caltenex.kjshenqi.R
import com.google.gson.Gson
import wendu.dsbridge.DWebView

/**
 * Hands a result back to the H5 page: calls window.<name>(json) in the page.
 */
internal fun H5GameActivity.callPage(name: String, data: Any?) {
    val json = Gson().toJson(data)
    runOnUiThread {
        findViewById<DWebView>(R.id.webView)?.loadUrl("javascript:window.$name($json)")
    }
}
