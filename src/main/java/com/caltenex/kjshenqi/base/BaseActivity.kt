package com.caltenex.kjshenqi.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.entity.PayOrderEntity
import com.caltenex.kjshenqi.request.utils.PayType
import com.caltenex.kjshenqi.entity.BannerAdEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import org.greenrobot.eventbus.EventBus
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import io.objectbox.BoxStore
import com.caltenex.kjshenqi.dialog.SelectLoginWayDialog
import com.caltenex.kjshenqi.interfaces.LoginDialogListener
import com.caltenex.kjshenqi.share.utils.ThirdLoginUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * The screens' base: page analytics unless a screen turns it off.
 */
open class BaseActivity : AppCompatActivity() {

    open fun isOpenUMengPageAnalysis(): Boolean = true

    // The app's ObjectBox store (opened on first use).
    val boxStore: BoxStore
        get() = MyApplication.boxStore2

    override fun onResume() {
        super.onResume()
        if (isOpenUMengPageAnalysis()) MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        if (isOpenUMengPageAnalysis()) MobclickAgent.onPause(this)
    }

    // ---- orders: the pay screens record each order locally; a paid one unlocks its item

    open fun isRegisterImmersionBar(): Boolean = false


    fun saveOrderToLocalDataBase(prepayId: String?, aid: Long?, payType: PayType) {
        boxStore.boxFor(PayOrderEntity::class.java)
            .put(PayOrderEntity(prepayId = prepayId ?: "", aid = aid ?: 0, payType = payType.toString()))
    }

    /** A paid order of this type (for this item, when aid is given) is recorded. */
    fun checkHasOrderInDataBase(aid: Long?, payType: String): Boolean =
        paidOrders(aid, payType).isNotEmpty()

    fun removeOrder(aid: Long?, payType: String) {
        boxStore.boxFor(PayOrderEntity::class.java).remove(paidOrders(aid, payType))
    }

    private fun paidOrders(aid: Long?, payType: String): List<PayOrderEntity> =
        boxStore.boxFor(PayOrderEntity::class.java).all
            .filter { it.status && it.payType == payType && (aid == null || it.aid == aid) }
    // EventBus: a screen that subscribes returns true and is registered while it lives
    open fun isRegisterEventBus(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        if (isRegisterEventBus()) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    // Banners: one image a banner in the given container, hidden when there is none
    fun initBannerView(view: View?, banners: ArrayList<BannerAdEntity>?) {
        val container = view as? ViewGroup ?: return
        container.removeAllViews()
        container.visibility = if (banners.isNullOrEmpty()) View.GONE else View.VISIBLE
        banners?.forEach { banner ->
            val image = ImageView(this)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.contentDescription = banner.title
            container.addView(image, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            GlideImageLoader2.loadImage(this, banner.image, image)
        }
    }

    // ---- login dialog
    /**
     * The login dialog: WeChat or QQ; [from] names the place that asked, for the analytics.
     */
    /** The login dialog from a page that names no place (the home and the container pages call it so). */
    open fun showLoginDialog() {
        showLoginDialog("")
    }

    fun showLoginDialog(from: String) {
        SelectLoginWayDialog(this, true, object : LoginDialogListener {
            override fun onDialogShow() {}
            override fun onWeiXinLogin() {
                ThirdLoginUtils.getInstace().login(this@BaseActivity, SHARE_MEDIA.WEIXIN) {}
            }
            override fun onQQLogin() {
                ThirdLoginUtils.getInstace().login(this@BaseActivity, SHARE_MEDIA.QQ) {}
            }
        }, from).show()
    }

    // ---- loading popup
    private var loadingDialog: LoadingPopupView? = null

    fun showLoadingDialog(text: String? = null) {
        loadingDialog?.dismiss()
        loadingDialog = XPopup.Builder(this).asLoading().setTitle(text).also { it.show() }
    }

    fun closeLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    // ---- interstitial ad: a GDT interstitial by its slot id, shown once it arrives

    fun showInterstitialAdByAdId(adId: String) {
        var ad: UnifiedInterstitialAD? = null
        ad = UnifiedInterstitialAD(this, adId, object : UnifiedInterstitialADListener {
            override fun onADReceive() {
                ad?.show()
            }

            override fun onNoAD(error: AdError?) {
                LogUtils.e(error?.errorMsg)
                ad?.destroy()
            }

            override fun onADClosed() {
                ad?.destroy()
            }
        })
        ad.loadAD()
    }

    // ---- decorate: share, overlay permission, the lock gate of an effect (SettingBeautifyActivity, StartDingZhiActivity)

    /** Screens that show an overlay effect answer true (the overlay-permission strip is theirs). */
    open fun shouldCreatedWarningWindow(): Boolean = false

    /**
     * Whether this screen checks the last pay result on its own (PayActivity does, in onResume).
     */
    open fun checkPayResult(): Boolean = true

    /** Opened through an ARouter route (the route passes "isFromARouter"). */
    fun isFromARouter(): Boolean = intent.getBooleanExtra("isFromARouter", false)

    /**
     * Whether the user holds a limited-time discount card, and its seconds left (0 without one).
     */
    fun getLimitCardInfo(callback: (Boolean, Int) -> Unit) {
        com.caltenex.kjshenqi.request.base.RetrofitUtil.getDefaultRetrofit()
            .create(com.caltenex.kjshenqi.request.services.PetService::class.java).getLimitCardInfo()
            .enqueue(object : retrofit2.Callback<com.caltenex.kjshenqi.request.base.ApiResponse<com.caltenex.kjshenqi.entity.LimitCardEntity?>?> {
                override fun onResponse(
                    call: retrofit2.Call<com.caltenex.kjshenqi.request.base.ApiResponse<com.caltenex.kjshenqi.entity.LimitCardEntity?>?>,
                    response: retrofit2.Response<com.caltenex.kjshenqi.request.base.ApiResponse<com.caltenex.kjshenqi.entity.LimitCardEntity?>?>
                ) {
                    val card = response.body()?.data
                    callback(card != null, card?.second ?: 0)
                }

                override fun onFailure(call: retrofit2.Call<com.caltenex.kjshenqi.request.base.ApiResponse<com.caltenex.kjshenqi.entity.LimitCardEntity?>?>, t: Throwable) {
                    LogUtils.e(t)
                }
            })
    }

    /** Plays a rewarded video; the callback gets whether it was watched to the end. */
    fun loadRewardVideoAd(callback: ((Boolean) -> Unit)? = null) {
        com.caltenex.kjshenqi.utils.TencentAdUtils.loadRewardVideoAd(this, callback)
    }

    /** The same for a game's video (game) on the ad slot posId. */
    fun loadRewardVideoAd(callback: ((Boolean) -> Unit)?, game: Boolean, posId: String? = null) {
        com.caltenex.kjshenqi.utils.TencentAdUtils.loadRewardVideoAd(this, callback, game)
    }

    /** The share sheet with the server's share content (SharedUtils); [callback] hears whether the share went through. */
    fun showShareDialog(callback: ((Boolean) -> Unit)? = null) {
        com.caltenex.kjshenqi.utils.SharedUtils.showSharedDialog(this, callback)
    }

    fun isGrantedFloatWindow(context: Context): Boolean = ezy.assist.compat.SettingsCompat.canDrawOverlays(context)

    fun showGrantFloatWindowDialog(context: Context) {
        com.caltenex.kjshenqi.utils.DialogUtils.getInstance().showNoPermissionDialog(context)
    }

    /**
     * An effect locked for VIPs (lockType 5) opens for a VIP or once bought; otherwise its pay page
     * opens and [callback] is not called. Open effects call back with true.
     */
    fun showDialogByEntity(entity: Any, callback: (Boolean) -> Unit) {
        val isVip = com.caltenex.kjshenqi.utils.ConfigUtil.getUserInfo().vip == 1
        val payInfo = when (entity) {
            is com.caltenex.kjshenqi.entity.BeautifyEntity ->
                if (entity.lockType == 5 && entity.buy != true && !isVip)
                    com.caltenex.kjshenqi.entity.PayInfoEntity(entity.money, entity.title, entity.pid, PayType.BeautyPaper)
                else null
            else -> null
        }
        if (payInfo == null) {
            callback(true)
        } else {
            startActivity(android.content.Intent(this, com.caltenex.kjshenqi.activity.PayActivity::class.java)
                .putExtra("PayInfoIntentKey", payInfo))
        }
    }

    /**
     * The screen-recording prompt (StartDingZhiActivity): its start button asks the system for
     * screen capture; the recorder itself is not in the tree.
     */
    fun showRecordDialog() {
        com.caltenex.kjshenqi.dialog.OpenRecordingDialog(this, object : com.caltenex.kjshenqi.interfaces.RecordingCallBackListener {
            override fun requestRecordPermission() {
                val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as android.media.projection.MediaProjectionManager
                startActivityForResult(manager.createScreenCaptureIntent(), 2013)
            }

            override fun startRecording(data: android.content.Intent?) {}

            override fun stopRecord() {}
        }).show()
    }

    // ---- screens pass themselves as the context

    fun getContext(): Context = this

    // ---- ClickUtils / H5GameActivity: hand a file download (an APK of an ad, a web page's file) to the system's DownloadManager
    fun downloadBySystem(url: String?, contentDisposition: String?, mimeType: String?) {
        if (url.isNullOrEmpty()) return
        val fileName = android.webkit.URLUtil.guessFileName(url, contentDisposition, mimeType)
        val request = android.app.DownloadManager.Request(android.net.Uri.parse(url))
            .setMimeType(mimeType)
            .setTitle(fileName)
            .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, fileName)
        (getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager).enqueue(request)
    }

    // ---- pet detail / H5 page: the app's default Retrofit
    val retrofit: retrofit2.Retrofit
        get() = com.caltenex.kjshenqi.request.base.RetrofitUtil.getDefaultRetrofit()

    // ---- ClickUtils / H5GameActivity: open a WeChat mini game
    fun toWeixinMiniGame(miniGameId: String?, miniGamePath: String?) {
        val api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        val req = com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req()
        req.userName = miniGameId
        req.path = miniGamePath
        req.miniprogramType = com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        api.sendReq(req)
    }

    // ---- pet detail: spend one VIP experience card (SetPetAlphaDialog, PetMaxDetailActivity); callback(success, message)
    fun useExperienceCard(callback: (Boolean, String?) -> Unit) {
        com.caltenex.kjshenqi.request.base.RetrofitUtil.getDefaultRetrofit()
            .create(com.caltenex.kjshenqi.request.services.PetService::class.java)
            .useExperienceCard(com.caltenex.kjshenqi.utils.ConfigUtil.getUserInfo().vipFunctionTicketId)
            .enqueue(object : retrofit2.Callback<com.caltenex.kjshenqi.request.base.ApiResponse<Any>> {
                override fun onResponse(
                    call: retrofit2.Call<com.caltenex.kjshenqi.request.base.ApiResponse<Any>>,
                    response: retrofit2.Response<com.caltenex.kjshenqi.request.base.ApiResponse<Any>>
                ) {
                    val body = response.body()
                    if (body?.status == 200) {
                        val userInfo = com.caltenex.kjshenqi.utils.ConfigUtil.getUserInfo()
                        userInfo.vipFunctionTicketCount--
                        com.caltenex.kjshenqi.utils.ConfigUtil.saveUserInfo(userInfo)
                        callback(true, null)
                    } else {
                        callback(false, body?.msg)
                    }
                }

                override fun onFailure(call: retrofit2.Call<com.caltenex.kjshenqi.request.base.ApiResponse<Any>>, t: Throwable) {
                    callback(false, null)
                }
            })
    }

    /** The switches from the app's config (ConfigUtil.getOnOff), read by dialogs that hold this screen. */
    fun getOnOff(): com.caltenex.kjshenqi.entity.OnOffEntity = com.caltenex.kjshenqi.utils.ConfigUtil.getOnOff()

    // ---- the desktop pets' holder is up before a pet is shown (PetDetailActivity)
    fun checkServiceWhetherRunning() {
        MyApplication.getShowAnimalUtils()
    }

    // ---- account and social (MsgCenterActivity): the app's notification settings
    fun goToSet() {
        startActivity(android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, packageName))
    }
}
