/*
 * Hosts a web page for the url extra, with JavaScript and DOM storage enabled. Page titles are
 * copied into the header, and the back button steps back through the page history before it closes
 * the screen. ACCEPTED_URI_SCHEME separates web-style addresses, which the page loads itself, from
 * other schemes, which are handed to outside apps as intents.
 * shouldOverrideUrlLoadingByAppInternal returns true when it opened something and false to let the
 * page load the url; otherwise it returns the caller's interceptExternalProtocol flag. startWeb
 * ignores a null context or url.
 */
package com.caltenex.kjshenqi.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import java.net.URISyntaxException
import java.util.regex.Pattern

/**
 * A web page (route "/app/web"): loads the extra "url"; WebViewActivityClient hands links that
 * are no web page to the apps that take them.
 */
class WebViewActivity : BaseActivity() {

    /**
     * Matches http, https and file addresses, the data, about and javascript schemes, and anything
     * with a user@host part. The (?i) flag makes the match ignore case.
     */
    private val ACCEPTED_URI_SCHEME: Pattern =
        Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):|(?:.*:.*@))(.*)")

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        findViewById<android.view.View>(R.id.backBtn).setOnClickListener { onBackPressed() }
        webView = findViewById(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewActivityClient(this)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Titles that are empty or start with http: are skipped, so a page whose title is
                // only its address leaves the header unchanged.
                if (!title.isNullOrEmpty() && !title.startsWith("http:")) {
                    findViewById<TextView>(R.id.titleText).text = title
                }
            }
        }
        val url = intent.getStringExtra("url")
        LogUtils.d(url)
        // With no url there is nothing to show, so the screen closes at once. The view is already
        // assigned, so onDestroy still destroys it.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        webView.loadUrl(url)
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (this::webView.isInitialized) webView.destroy()
        super.onDestroy()
    }

    // 非网页协议的链接尝试交给可处理它的外部应用打开
    fun startActivityForUrl(context: Activity, url: String): Boolean {
        val intent: Intent
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            LogUtils.e(e)
            return false
        }
        if (context.packageManager.resolveActivity(intent, 0) == null) {
            return false
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        // Web-style addresses return false here, after the intent was resolved, so the page loads
        // them itself.
        if (ACCEPTED_URI_SCHEME.matcher(url).matches()) {
            return false
        }
        try {
            // Request code -1 asks for no result. startActivityIfNeeded returns false when this
            // activity would itself be the best match, and that case also ends in false.
            if (context.startActivityIfNeeded(intent, -1)) {
                return true
            }
        } catch (e: ActivityNotFoundException) {
        }
        return false
    }

    fun shouldOverrideUrlLoadingByAppInternal(view: WebView, url: String, interceptExternalProtocol: Boolean): Boolean {
        // These three schemes go straight to an ACTION_VIEW intent without intent parsing. If no
        // app takes them, the caller's flag decides.
        if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mqqapi://")) {
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(url)
            }
            return try {
                startActivity(intent)
                true
            } catch (e: ActivityNotFoundException) {
                interceptExternalProtocol
            }
        }
        if (ACCEPTED_URI_SCHEME.matcher(url.lowercase()).matches()) {
            return false
        }
        val intent: Intent
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            LogUtils.e("URISyntaxException: " + e.localizedMessage)
            return interceptExternalProtocol
        }
        //禁止直接打开其他三方应用的组件
        intent.component = null
        // The selector is cleared too, because a selector would otherwise choose the target in
        // place of the intent itself.
        intent.selector = null
        if (packageManager.resolveActivity(intent, 0) == null) {
            // 打开应用失败时，尝试跳转到应用商店指定应用
            val packageName = intent.`package` ?: return interceptExternalProtocol
            return try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                true
            } catch (e: ActivityNotFoundException) {
                interceptExternalProtocol
            }
        }
        return try {
            startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            interceptExternalProtocol
        }
    }

    companion object {
        @JvmStatic
        fun startWeb(context: Context?, url: String?) {
            context ?: return
            url ?: return
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url))
        }
    }
}
