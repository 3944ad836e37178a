/*
 * Hosts a web page or H5 game in a Tencent X5 WebView, started through the companion helpers with
 * either a "url" extra or a serialized "game" extra. onCreate picks the URL, fills in user
 * placeholders, records its host in openedHost and loads it. The WebViewClient sends non-web links
 * to external apps and records each new page's host in pageHost. Page script reaches the app
 * through the "android" and "java_obj" objects and a DSBridge object, and the crypto methods
 * answer only while pageHost equals openedHost. Shared flags in Constants let onResume reload
 * after a payment, onPause may complete a novice task, and onDestroy reports play time.
 */
package com.caltenex.kjshenqi.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.TextView

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.GameEntity
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.ChatModuleEntity
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.GameService
import com.caltenex.kjshenqi.request.services.HouseService
import com.caltenex.kjshenqi.request.services.SocialService
import com.caltenex.kjshenqi.request.services.UserService
import com.caltenex.kjshenqi.request.utils.MedalUtils
import com.caltenex.kjshenqi.request.base.EncryptUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.Constants
import com.caltenex.kjshenqi.utils.MyToast
import com.caltenex.kjshenqi.utils.NetWorkUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.DownloadListener
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.analytics.MobclickAgent

import es.dmoral.toasty.Toasty

import java.net.URISyntaxException
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_webview.*

import wendu.dsbridge.CompletionHandler
import wendu.dsbridge.DWebView

class H5GameActivity : BaseActivity() {

    /**
     * Set only from the "game" extra, so it stays null when the screen is opened by URL.
     */
    private var game: GameEntity? = null
    private var h5Url: String? = null
    /**
     * True only when there is no "url" extra; it controls the ZIP rejection, hiding the toolbar,
     * analytics events and the usage-time report in onDestroy.
     */
    private var isGame = false
    /**
     * Taken when the activity is constructed, and onDestroy subtracts it from the current time;
     * opened at 1,000,000 ms and destroyed at 1,090,000 ms reports 90,000 ms.
     */
    private var startTime = System.currentTimeMillis()
    private val xAdsCallback = "javascript:window"
    private val ACCEPTED_URI_SCHEME: Pattern =
        Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):|(?:.*:.*@))(.*)")
    /**
     * "petChat" shows the like and forward bar, while "kuaishou" and "tiktok" select a novice task
     * in completeTask.
     */
    private var type: String? = ""
    // the host of the page this screen opened, and of the page now shown: only the first hears the user's keys
    private var openedHost: String? = null
    /**
     * Written in onPageStarted and read by the JavaScript bridge methods, which may run off the
     * main thread, so writes must be visible across threads.
     */
    @Volatile
    private var pageHost: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        progress?.visibility = View.GONE
        // Runs before loadUrl so the clients and script objects are in place before the first page
        // starts.
        initWebview()
        game = intent.getSerializableExtra("game") as GameEntity?
        h5Url = intent.getStringExtra("url")
        isGame = h5Url == null
        type = intent.getStringExtra("type")
        LogUtils.e(isGame, game, h5Url)
        // ZIP games are refused with a toast and the screen closes before anything is loaded.
        if (isGame && game?.type == "ZIP") {
            Toasty.warning(this, "暂不支持此游戏!").show()
            this.finish()
            return
        }
        var url = if (isGame) {
            game?.h5Url
        } else {
            h5Url
        }
        // Placeholders are replaced in the final URL, so both game links and plain links can carry
        // them.
        url = replaceUserNameAndOther(url)
        LogUtils.e(url)
        // A null URL parses as "" and gives a null host, and onOpenedPage then stays false for the
        // whole session.
        openedHost = Uri.parse(url ?: "").host
        webView?.loadUrl(url)
        if (isGame) {
            MobclickAgent.onEvent(getContext(), "game_open_game", game?.id?.toString())
            toolbar?.visibility = View.GONE
            statusBar?.visibility = View.VISIBLE
            // The toolbar is hidden for games, so the status bar is made transparent over the
            // page.
            ImmersionBar.with(this)
                .statusBarColor(R.color.transparent).init()


        }
        initPetChat()
    }

    private fun onOpenedPage() = pageHost != null && pageHost == openedHost

    /**
     * Plain substring replacement anywhere in the URL, in this order; with id 42 and name "abc",
     * "?u=USERID&n=USERNAME" becomes "?u=42&n=abc". A null name leaves "USERNAME" unchanged and a
     * null URL returns null.
     */
    private fun replaceUserNameAndOther(url: String?): String? {
        return url?.replace("USERID", ConfigUtil.userInfo.id.toString())
            ?.replace("OPENID", ConfigUtil.userInfo.id.toString())
            ?.replace("IMEI", ConfigUtil.getImei())
            ?.replace("AVATAR", ConfigUtil.userInfo.getUserIconUrl())?.replace(
                "USERNAME",
                ConfigUtil.userInfo.name ?: "USERNAME"
            )
    }

    private fun initPetChat() {
        // Runs only for type "petChat" with a ChatModuleEntity extra; otherwise the action bar
        // stays hidden.
        if (type?.isNotEmpty() == true && type == "petChat") {
            val chatEntity = intent.getSerializableExtra("entity") as ChatModuleEntity?

            if (chatEntity != null) {
                llAction?.visibility = View.VISIBLE
                if (chatEntity.zan) {
                    ivLike?.setImageResource(R.drawable.icon_web_like_off)

                } else {
                    ivLike?.setImageResource(R.drawable.icon_web_like_off)
                }
                initClick(chatEntity)

            }
        }
    }

    private fun initClick(entity: ChatModuleEntity) {


        // Both listeners get this activity and the same entity.
        ivForward?.setOnClickListener(ForwardClickListener(this, entity))

        ivLike?.setOnClickListener(LikeClickListener(this, entity))

    }

    @SuppressLint("JavascriptInterface")
    private fun initWebview() {
        webView.isHorizontalScrollBarEnabled = false//水平不显示小方块
        webView.isHorizontalFadingEdgeEnabled = false
        webView.isVerticalFadingEdgeEnabled = false
        webView.isVerticalScrollBarEnabled = false
        webView.settings.run {
            // JavaScript must be on for the three script objects registered at the end of this
            // method to be reachable.
            javaScriptEnabled = true
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            useWideViewPort = true
            displayZoomControls = true
            setSupportZoom(false)
            pluginState = WebSettings.PluginState.ON
            setLoadWithOverviewMode(true)
            builtInZoomControls = true
            loadsImagesAutomatically = true
            allowContentAccess = true
            allowFileAccess = true
            domStorageEnabled = true
            // File access is allowed, but pages loaded from file URLs may not read other file or
            // cross-origin content.
            setAllowFileAccessFromFileURLs(false)
            setAllowUniversalAccessFromFileURLs(false)
            setAppCacheEnabled(true)
            cacheMode = WebSettings.LOAD_DEFAULT
            setAppCachePath(applicationContext.cacheDir.absolutePath)
            databaseEnabled = true
            setNeedInitialFocus(true)
            // 1024 × 1024 × 8 = 8,388,608 bytes of application cache under the app's cache
            // directory.
            setAppCacheMaxSize(1024L * 1024 * 8)
            javaScriptCanOpenWindowsAutomatically = true


        }

        webView.webViewClient = object : WebViewClient() {

            // Tries an external app first, then the internal scheme handling without intercepting
            // unknown protocols; only when both decline does the WebView load the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                LogUtils.e(url)
                if (startActivityForUrl(this@H5GameActivity, url)) {
                    return true
                }
                if (!shouldOverrideUrlLoadingByAppInternal(view, url, false)) {
                    return super.shouldOverrideUrlLoading(webView, url)
                }
                return true

            }


            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Updated at every page start, redirects included, so it always names the current
                // page's host.
                pageHost = Uri.parse(url ?: "").host
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                LogUtils.e("error", error)
                // The load is cancelled on any certificate error, so such pages never display.
                handler?.cancel()
            }

        }


        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The bar is hidden at 100 and shown with the current value for any other
                // progress.
                if (newProgress == 100) {
                    progress?.visibility = View.GONE
                } else {
                    progress?.visibility = View.VISIBLE
                    progress?.progress = newProgress
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                LogUtils.e(title)
                // Empty titles and titles beginning with "http:" leave the toolbar text unchanged.
                if (!title.isNullOrEmpty() && !title.startsWith("http:")) {
                    toolbar?.findViewById<TextView>(R.id.titleText)?.text = title
                }
            }

        }
        webView?.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(
                url: String?,
                userAgent: String?,
                contentDisposition: String?,
                mimetype: String?,
                contentLength: Long
            ) {
                LogUtils.e("onDownloadStart")
                downloadBySystem(url, contentDisposition, mimetype)
            }

        })

        // Page script sees GameJSInteration as "android" and XAdsJsApi as "java_obj", and JsApi
        // goes into DSBridge's default namespace.
        webView.addJavascriptInterface(GameJSInteration(), "android")
        webView.addJavascriptInterface(XAdsJsApi(), "java_obj")
        webView.addJavascriptObject(JsApi(), null)
    }

    /**
     * Returns true when the URL was handled outside the WebView. WeChat, Alipay and QQ schemes are
     * opened directly, web schemes return false so the page loads, and anything else is parsed as
     * an intent: URI.
     */
    private fun shouldOverrideUrlLoadingByAppInternal(
        view: WebView,
        url: String,
        interceptExternalProtocol: Boolean
    ): Boolean {
        if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mqqapi://")) {
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(url)
            }
            startActivity(intent)
            return true
        } else {
            if (isAcceptedScheme(url)) {
                return false
            } else {
                val intent: Intent
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    LogUtils.e("URISyntaxException: " + e.localizedMessage)
                    // An unparsable URI gives back the caller's flag, which is false from
                    // shouldOverrideUrlLoading, so the WebView tries to load it.
                    return interceptExternalProtocol
                }

                //禁止直接打开其他三方应用的组件
                intent.run {
                    // Clearing the component and selector makes the intent resolve only by its
                    // action, data and categories, not by a component named in the link.
                    component = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        selector = null
                    }
                }

                // When no activity resolves, the package named in the intent is looked up in an
                // app store before the caller's flag is returned.
                val resolves = packageManager.resolveActivity(intent, 0)
                return if (resolves == null) {
                    // 打开应用失败时，尝试跳转到应用商店指定应用
                    tryHandleByMarket(intent) || interceptExternalProtocol
                } else try {
                    startActivity(intent)
                    true
                } catch (e: ActivityNotFoundException) {
                    LogUtils.e("ActivityNotFoundException: " + e.localizedMessage)
                    interceptExternalProtocol
                }
            }
        }
    }

    private fun isAcceptedScheme(url: String): Boolean {
        // Lowercasing also happens inside the pattern through (?i), so either one alone gives the
        // same result.
        val lowerCaseUrl = url.toLowerCase()
        return ACCEPTED_URI_SCHEME.matcher(lowerCaseUrl).matches()
    }

    // 跳转到应用商店中 intent 指定包名的应用
    private fun tryHandleByMarket(intent: Intent): Boolean {
        // Without a package in the intent nothing is opened and false is returned.
        val packageName = intent.`package`
        if (packageName != null) {
            val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            return try {
                startActivity(marketIntent)
                true
            } catch (e: ActivityNotFoundException) {
                LogUtils.e("tryHandleByMarket ActivityNotFoundException: " + e.localizedMessage)
                false
            }
        }
        return false
    }

    // 非网页协议的链接尝试交给可处理它的外部应用打开
    private fun startActivityForUrl(context: Activity, url: String): Boolean {
        // Returns true only when an external activity was actually started. Unparsable,
        // unresolvable or web-scheme URLs return false so the rest of shouldOverrideUrlLoading
        // handles them.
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
        intent.selector = null
        // A resolvable https link still returns false here, so a browser being installed never
        // pulls web pages out of this screen.
        if (ACCEPTED_URI_SCHEME.matcher(url).matches()) {
            return false
        }
        try {
            // startActivityIfNeeded with request code -1 returns true only if a new activity was
            // launched, not when this activity is itself the best match.
            if (context.startActivityIfNeeded(intent, -1)) {
                return true
            }
        } catch (e: ActivityNotFoundException) {
        }
        return false
    }


    /**
     * Methods here are called from page script through "android", and those that touch views are
     * posted to the main thread with runOnUiThread.
     */
    inner class GameJSInteration {
        // the screen the page runs in, for the runnables and callbacks below (ShowShareDialogRunnable ...)
        val activity: H5GameActivity get() = this@H5GameActivity


        @JavascriptInterface
        fun showShareDialog() {
            runOnUiThread(ShowShareDialogRunnable(this))
        }

        @JavascriptInterface
        fun quitGame() {
            runOnUiThread(QuitGameRunnable(this))
        }

        @JavascriptInterface
        fun postEvent(eventName: String) {
            LogUtils.e(eventName)
            // The page names the event, which is sent under the single "game_event" id.
            MobclickAgent.onEvent(this@H5GameActivity, "game_event", eventName)
        }

        @JavascriptInterface
        fun payPack(
            packId: String?,
            moenyStr: String?,
            effectName: String?
        ) {
            // Both ids must parse as Long after trimming or the call is silently dropped; " 12 "
            // gives 12, while "12.5" or null drops the call.
            val serveIdLong = packId?.trim()?.toLongOrNull() ?: return
            val money = moenyStr?.trim()?.toLongOrNull() ?: return
            LogUtils.e(serveIdLong, effectName)
            runOnUiThread(PayPackRunnable(this, serveIdLong, money, effectName))

        }

        /**
         * Same parsing as the three-argument form; the frame and fossa ids are passed through
         * unparsed to the runnable.
         */
        @JavascriptInterface
        fun payPack(
            packId: String?,
            moenyStr: String?,
            effectName: String?,
            pictureFrameId: String?,
            fossaId: String?
        ) {
            val serveIdLong = packId?.trim()?.toLongOrNull() ?: return
            val money = moenyStr?.trim()?.toLongOrNull() ?: return
            LogUtils.e(serveIdLong, effectName)
            runOnUiThread(
                PayPackWithFrameRunnable(
                    this,
                    serveIdLong, money, effectName, pictureFrameId, fossaId
                )
            )

        }


        @JavascriptInterface
        fun recharge() {
            startActivity(Intent(this@H5GameActivity, RechargeMengCoinActivity::class.java))
        }


        @JavascriptInterface
        fun getRecharge() {
            // The price request is asynchronous, and its callback receives this interface object.
            retrofit.create(UserService::class.java).mengCoinPrice()
                .enqueue(RechargePriceCallback(this))
        }

        @JavascriptInterface
        fun rsaEncode(): String? {
            // Off the opened host this returns null; otherwise it gives EncryptUtils.rsaEncode
            // applied to EncryptUtils.aesKeyString.
            if (!onOpenedPage()) return null
            return EncryptUtils.rsaEncode(EncryptUtils.aesKeyString)
        }

        /**
         * Adds or overwrites the app's own fields in the page's map, serializes it with Gson and
         * returns EncryptUtils.aesEncode of that JSON, or null off the opened host.
         */
        @JavascriptInterface
        fun aesEncode(map: MutableMap<String, Any?>): String? {
            if (!onOpenedPage()) return null
            map["uid"] = ConfigUtil.userInfo.id
            map["debug"] = false
            map["imei"] = ConfigUtil.getImei()
            map["channelName"] = MyApplication.channel
            map["versionName"] = "6.6.0"
            map["versionCode"] = 2022080217.toString()
            map["token"] = ConfigUtil.userInfo.token ?: ""
            // String hash of the local IP address followed by the SDK version name, so the value
            // can be negative.
            map["inviteCode"] =
                (NetWorkUtils.localIpAddress() + DeviceUtils.getSDKVersionName()).hashCode()
                    .toString()
            val json = Gson().toJson(map)
            return EncryptUtils.aesEncode(json)
        }

        @JavascriptInterface
        fun rsaDecode(encrypted: String): String? {
            // Gated like rsaEncode, so a page from another host gets null.
            if (!onOpenedPage()) return null
            return EncryptUtils.rsaDecode(encrypted)
        }

        fun getPictureFrame(pictureFrameId: String?) {
            val headId = pictureFrameId?.toIntOrNull() ?: return
            RetrofitUtil.getDefaultRetrofit().create(SocialService::class.java)
                .addUserHead(ConfigUtil.userInfo.id, headId)
                .enqueue(PictureFrameCallback())
        }

        @JavascriptInterface
        fun pictureFrame(pictureFrameId: String?) {
            pictureFrameId ?: return
            pictureFrameId.split(',').forEach {
                val id = it.toIntOrNull() ?: return@forEach
                RetrofitUtil.getDefaultRetrofit().create(SocialService::class.java)
                    .addUserHead(ConfigUtil.userInfo.id, id)
                    .enqueue(PictureFrameListCallback())
            }
        }


        @JavascriptInterface
        fun getPictureFrameStatus(headId: Int) {
            // Fetches the user's pendants with false as the second argument, and the callback
            // receives the page's headId.
            RetrofitUtil.getDefaultRetrofit().create(SocialService::class.java)
                .getHeadPendant(ConfigUtil.userInfo.id, false)
                .enqueue(PictureFrameStatusCallback(this, headId))
        }

        //抽卡
        @JavascriptInterface
        fun luckyDraw(single: Boolean, level: Boolean, count: Int) {
            // The page's draw arguments go to the server unchanged, and the result goes to
            // LuckyDrawCallback with this interface object.
            RetrofitUtil.getDefaultRetrofit().create(GameService::class.java)
                .luckyDraw(ConfigUtil.userInfo.id, single, level, count)
                .enqueue(LuckyDrawCallback(this))
        }


        @JavascriptInterface
        fun h5Api(url: String, type: String) {
            // The page supplies the request URL, and the callback receives the page's type string.
            RetrofitUtil.getDefaultRetrofit().create(GameService::class.java)
                .h5Api(url)
                .enqueue(H5ApiCallback(this, type))
        }

        /**
         * 关闭当前页并通知打开红包
         */
        @JavascriptInterface
        fun jumpRedEnvelopes() {
            // Closes the screen first, then posts a null payload on the "openRedEnvelope" channel
            // for any observer.
            finish()
            LiveEventBus.get<Any>("openRedEnvelope").post(null)
        }

        fun getActivityHouse(fossaId: String?) {
            fossaId ?: return
            val activityIdInt = fossaId.toIntOrNull() ?: return
            RetrofitUtil.getDefaultRetrofit().create(HouseService::class.java)
                .activityHome(
                    uid = ConfigUtil.userInfo.id,
                    activityId = activityIdInt
                )
                .enqueue(ActivityHouseCallback())
        }

        @JavascriptInterface
        fun buriedPoint(name: String) {
            // The page supplies the analytics event id directly.
            MobclickAgent.onEvent(this@H5GameActivity, name)
        }


        @JavascriptInterface
        fun showGameInterstitialAD() {
        }

        @JavascriptInterface
        fun showAdDialog() {
        }

        @JavascriptInterface
        fun openPet(str: String?) {
            LogUtils.e(str)
            try {
                val entity = Gson().fromJson(str, PetEntity::class.java) ?: return
                PetMaxDetailActivity.startActivity(this@H5GameActivity, entity)

            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }

        @JavascriptInterface
        fun refresh() {
            runOnUiThread(RefreshRunnable(this))
        }
    }

    /**
     * Each method only logs its JSON argument under TAG.
     */
    inner class XAdsJsApi {
        private val TAG = "XAdsJsApi"

        @JavascriptInterface
        fun querySystemInfo(jsonStr: String?) {
            LogUtils.e(TAG, "querySystemInfo", jsonStr)
        }

        @JavascriptInterface
        fun xeaQueryAds(jsonStr: String?) {
            LogUtils.e(TAG, "xeaQueryAds", jsonStr)
        }

        @JavascriptInterface
        fun xeaPlayAds(jsonStr: String) {
            LogUtils.e(TAG, "xeaPlayAds", jsonStr)

        }

        @JavascriptInterface
        fun xeaPullAds(jsonStr: String) {
            LogUtils.e(TAG, "xeaPullAds", jsonStr)
        }
    }

    inner class JsApi {
        val activity: H5GameActivity get() = this@H5GameActivity

        /**
         * The try covers only posting the runnable, so failures inside OpenNewWebViewRunnable
         * happen later on the main thread and are not caught here.
         */
        @JavascriptInterface
        fun openNewWebView(msg: Any, handler: CompletionHandler<String?>) {
            LogUtils.e(msg)
            try {
                runOnUiThread(OpenNewWebViewRunnable(this, msg))
            } catch (e: Exception) {
                LogUtils.e(e)
                Toasty.error(this@H5GameActivity, "打开失败!").show()
            }
        }

    }

    override fun onBackPressed() {
        try {
            // Back steps through the page history first and closes the screen only when there is
            // none.
            if (webView != null && webView.canGoBack()) {
                webView.goBack()
                return
            }
            super.onBackPressed()
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * After a payment sets Constants.h5PAY to 1 with a true result, the page loads
     * Constants.h5PAY_URl or reloads; both flags are then reset, so this happens once per payment.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.e("onResume")
        try {
            webView?.onResume()
            webView?.resumeTimers()
            LogUtils.e(Constants.h5PAY_URl, Constants.h5PAY_RESULT)
            if (Constants.h5PAY == 1 && Constants.h5PAY_RESULT) {
                if (!Constants.h5PAY_URl.isNullOrEmpty()) {
                    LogUtils.e("Go")
                    webView?.loadUrl(Constants.h5PAY_URl)
                } else {
                    webView?.reload()
                }
                Constants.h5PAY = 0
                Constants.h5PAY_RESULT = false
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }

    }

    /**
     * Pausing the WebView and timers comes first, then a novice task check runs on every pause;
     * exceptions, including from completeTask, are logged.
     */
    override fun onPause() {
        super.onPause()
        try {
            webView?.onPause()
            webView?.pauseTimers()
            completeTask()
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * 完成新手任务
     */
    private fun completeTask() {
        if (type?.isNotEmpty() != true || ConfigUtil.userInfo.registerByImei || ConfigUtil.userInfo.tasknoviceVo == null) {
            return
        }
        var status = 0
        when (type) {
            "kuaishou" -> {
                if (ConfigUtil.userInfo.tasknoviceVo!!.taskRecordVoList!![3].isStatus) {
                    return
                } else {
                    status = 4
                }
            }
            "tiktok" -> {
                if (ConfigUtil.userInfo.tasknoviceVo!!.taskRecordVoList!![4].isStatus) {
                    return
                } else {
                    status = 5
                }
            }
            else -> {
                return
            }
        }

        MedalUtils.completeNoviceTask(status, CompleteTaskListener(status))
    }

    /**
     * Clears the pending payment URL so a later screen cannot load it, then destroys the WebView;
     * for games it also reports play time and the exit event.
     */
    override fun onDestroy() {
        super.onDestroy()
        Constants.h5PAY_URl = null
        LogUtils.e("drawingTime = ${findViewById<DWebView>(R.id.webView)?.drawingTime}")
        try {
            webView?.visibility = View.GONE
            webView?.destroy()
            if (isGame) {
                calculateGameUsageTime()
                findViewById<DWebView>(R.id.webView)?.drawingTime
                MobclickAgent.onEvent(getContext(), "game_exit_game", game?.id?.toString())
            }

        } catch (e: java.lang.Exception) {

            LogUtils.e(e)
        }
    }

    /**
     * Reports elapsed milliseconds since construction for the game's id; the request is
     * asynchronous and outlives the activity.
     */
    private fun calculateGameUsageTime() {
        val gameService = RetrofitUtil.getDefaultRetrofit().create(GameService::class.java)
        gameService.tongjiGameUseTime(System.currentTimeMillis() - startTime, game!!.id)
            .enqueue(UsageTimeCallback())
    }

    /**
     * Draws only the top 50 pixels of the page at full width into an RGB_565 bitmap; returns null
     * for a null view or zero width.
     */
    private fun captureWebView(webView: WebView?): Bitmap? {
        var bitmap: Bitmap? = null
        webView?.run {
            val webViewSnapShot: Picture = capturePicture()
            val width = webViewSnapShot.width
            if (width > 0) {
                val height = 50 //网页高的处理，可以自己定义
                bitmap = Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.RGB_565
                )
                webViewSnapShot.draw(Canvas(bitmap))
            }
        }

        return bitmap
    }

    companion object {

        /**
         * 启动游戏Activity
         * @param context Context
         * @param game Game
         * "H5" ；html5游戏   用WebView加载链接
        "H5G"、"ZIP" ；直接启动webview
        "goGame" ；直接启动小程序
         */
        @JvmStatic
        fun startGameActivity(context: Context, game: GameEntity?) {
            LogUtils.e(game)
            if (null != game?.type) {
                when (game.type) {
                    "H5" -> {
                        val intent = Intent(context, H5GameActivity::class.java)
                        intent.putExtra("url", game.h5Url)
                        context.startActivity(intent)
                        return
                    }
                    //                微信小程序
                    "goGame" -> {
                        (context as? BaseActivity)?.toWeixinMiniGame(
                            game.miniGameId,
                            game.miniGamePath
                        )
                        return
                    }
//                网页游戏
                    "H5G", "ZIP" -> {
                        val intent = Intent(context, H5GameActivity::class.java)
                        intent.putExtra("game", game)
                        context.startActivity(intent)
                        return
                    }

                }
            }
            MyToast.showToast("数据错误,请联系管理员")
        }

        //链接
        @JvmStatic
        fun startWeb(context: Context?, h5Url: String?) {
            // Delegates with an empty type, which matches none of the types that onCreate or
            // completeTask check.
            startWeb(context = context, h5Url = h5Url, type = "")
        }

        //链接/type
        @JvmStatic
        fun startWeb(context: Context?, h5Url: String?, type: String = "") {
            // A null context or URL returns silently; because a URL is always set, the screen
            // opens with isGame false.
            context ?: return
            h5Url ?: return
            val intent = Intent(context, H5GameActivity::class.java)
            intent.putExtra("url", h5Url).putExtra("type", type)
            context.startActivity(intent)
        }


    }
}
