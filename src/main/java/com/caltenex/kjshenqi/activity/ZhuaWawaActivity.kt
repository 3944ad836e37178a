/*
 * Shows a web page in a WebView from the Tencent WebView SDK and then reloads it with a uid and
 * token delivered over EventBus. onCreate builds the WebView, shows a loading dialog and clears
 * cookies and WebView database files on a background thread. It then calls initWebview, which
 * configures the view, attaches it to the layout and loads ConfigSetting.novelLink. URLs for a
 * payment scheme and for app-launch links go to other apps through ACTION_VIEW intents.
 * onMessageEvent loads the token page or reports failure, and onDestroy clears cookies and tears
 * the view down.
 */
package com.caltenex.kjshenqi.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.utils.ConfigSetting
import com.caltenex.kjshenqi.utils.DialogUtils
import com.caltenex.kjshenqi.utils.MessageEvent
import com.caltenex.kjshenqi.utils.MyToast
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.coroutines.experimental.bg

class ZhuaWawaActivity : BaseActivity() {

    /**
     * Lateinit, assigned only in initWebview, so reading it before onCreate finishes would throw.
     */
    internal lateinit var webSettings: WebSettings
    internal var back_close: ImageView? = null
    /**
     * Built in code rather than inflated; most methods use !!, so it must stay non-null from
     * onCreate until the activity is destroyed.
     */
    internal var webView:WebView? = null
    internal var webview_load_layout: LinearLayout? = null

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    //打开PageAnalysis，需要重写这个方法
    override fun isOpenUMengPageAnalysis(): Boolean {
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zhua_wa_wa)

        // Must be created before initWebview, which dereferences it at once.
        webView = WebView(this)
        // The dialog stays up until onPageFinished or one of the event branches in onMessageEvent
        // closes it.
        DialogUtils.getInstance().showLoadingDialog(this)
        webview_load_layout = findViewById<LinearLayout>(R.id.webview_load_layout)
        back_close = findViewById<ImageView>(R.id.back_close)
        back_close?.setOnClickListener {
            onBackPressed()
        }

        // 后台清除 Cookie 和 WebView 缓存
        bg {
            try{
                removeCookies()
                clearWebViewCache()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        initWebview()
    }

    fun clearWebViewCache() {
        //WebView 缓存文件
        try{
            // deleteDatabase returns false when the file is absent rather than throwing.
            deleteDatabase("webview.db")
            deleteDatabase("webviewCache.db")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun initWebview() {
        webView!!.setWebChromeClient(WebChromeClient())
        webView!!.setHorizontalScrollBarEnabled(false)//水平不显示
        webView!!.setHorizontalFadingEdgeEnabled(false)
        webView!!.setVerticalScrollBarEnabled(false)//垂直不显示
        webView!!.setHorizontalScrollBarEnabled(false)
        webSettings = webView!!.getSettings()
        webSettings.setUseWideViewPort(true)
        webSettings.setSupportZoom(true)
        webSettings.setCacheMode(-1)       // 设置 缓存模式
        webView!!.getSettings().setAppCacheMaxSize(1024 * 1024 * 8)// 设置缓存大小，我们设置为8M
        var appCachePath = getApplicationContext().getCacheDir().absolutePath

        webView!!.getSettings().setAppCachePath(appCachePath)
        webView!!.getSettings().setAllowFileAccess(true)// 设置可以访问文件
        webView!!.getSettings().setAppCacheEnabled(true)// 设置支持缓存
        webSettings.setJavaScriptEnabled(true)
        webSettings.setDomStorageEnabled(true)
        webSettings.setDatabaseEnabled(true)
        webView!!.setWebViewClient(object : WebViewClient() {
            // Runs after every finished page, including the one loaded with the token, so the
            // loading dialog closes whichever load finishes first.
            override fun onPageFinished(webView: WebView, s: String) {
                super.onPageFinished(webView, s)
                DialogUtils.getInstance().closeLoadingDialog()
            }


            // Returning true stops the WebView from loading the URL itself. If no app handles the
            // intent, the exception is printed and true is still returned, so the current page
            // stays. URLs that match no branch get default handling.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("weixin://wap/pay?")) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    return true
                } else if (url.contains("platformapi/startApp")) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    return true
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && url.contains("platformapi") && url.contains(
                        "startApp"
                    )
                ) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        })
        LogUtils.d("agent", webSettings.getUserAgentString() + " babyHideQuit")
        // Set before loadUrl below, so the first request already carries the suffixed agent.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "babyHideQuit")
        // onCreate already runs on the UI thread, so this adds the view right away with full width
        // and height.
        runOnUiThread {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            webview_load_layout!!.addView(webView, params)
        }
        // This first page is replaced by the token URL once a success event arrives.
        var link = ConfigSetting.novelLink
        webView!!.loadUrl(link)
    }


    /**
     * Walks back through the WebView's history before leaving the activity.
     */
    public override fun onBackPressed() {
        if (webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            finish()
        }
    }


    public override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    public override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    /**
     * Clients are detached before teardown so no page callbacks fire into a dying activity. The
     * view is removed from its parent before destroy(). Any exception is swallowed, so
     * super.onDestroy always runs.
     */
    override fun onDestroy() {
        try {
            CookieSyncManager.createInstance(getApplicationContext())  //Create a singleton CookieSyncManager within a context
            val cookieManager = CookieManager.getInstance() // the singleton CookieManager instance
            cookieManager.removeAllCookie()// Removes all cookies.
            CookieSyncManager.getInstance().sync() // forces sync manager to sync now
            webView!!.setWebChromeClient(null)
            webView!!.setWebViewClient(null)
            val webSettings = webView!!.getSettings()
            webSettings.setJavaScriptEnabled(false)
            webView!!.clearCache(true)
            webView!!.clearHistory()
            webView!!.clearFormData()
            if (webView != null) {
                val parent = webView!!.getParent() as ViewGroup
                parent?.removeView(webView)
                webView!!.destroy()
            }
        } catch (e: Exception) {

        }

        super.onDestroy()
    }

    /**
     * Filled by onMessageEvent and kept across events.
     */
    private var token:String = ""
    private var uid:String = ""
    private var isSave:Boolean? = false

    /**
     * MAIN mode keeps every WebView call in this handler on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event == MessageEvent.zhuaWawaDataSuccess) {
            (event.data as? Map<*, *>)?.let { uid = it["uid"]?.toString() ?: ""; token = it["token"]?.toString() ?: "" }
            if(uid != "" && token != ""){
                val url = "https://wawa.ttkuaizhua.com/#/index?uid=$uid&token=$token"
                // The log line masks the token.
                LogUtils.d("测试data", "https://wawa.ttkuaizhua.com/#/index?uid=$uid&token=***")
                DialogUtils.getInstance().closeLoadingDialog()
                // Clearing cache and history first keeps back navigation from stepping into pages
                // from before the token load.
                webView!!.clearCache(true)
                webView!!.clearHistory()
                webView!!.loadUrl(url)
            }else{
                MyToast.showToast("token获取失败，请重试")
            }
        } else if(event == MessageEvent.zhuaWawaDataLoadEnd){
            MyToast.showToast("token获取失败，请重试")
            DialogUtils.getInstance().closeLoadingDialog()
        } else if(event == MessageEvent.zhuaWawaLoadFailed){
            MyToast.showToast("登录失败，请重试")
            DialogUtils.getInstance().closeLoadingDialog()
        }
    }

    companion object {
        private val APP_CACAHE_DIRNAME = "/webcache"
        /**
         * Kept in the companion object so it can be called without an instance. On API 21 and
         * above, flush writes the removal out to storage.
         */
        fun removeCookies() {
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie() // 移除
            if (Build.VERSION.SDK_INT >= 21) {
                cookieManager.flush()
            }
        }
    }

}
