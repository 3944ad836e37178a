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

    // ---- orders (vip-pay): the pay screens record each order locally; a paid one unlocks its item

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

    // ---- login dialog (account)
    /**
     * The login dialog: WeChat or QQ; [from] names the place that asked, for the analytics.
     */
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

    // ---- loading popup (account)
    private var loadingDialog: LoadingPopupView? = null

    fun showLoadingDialog(text: String? = null) {
        loadingDialog?.dismiss()
        loadingDialog = XPopup.Builder(this).asLoading().setTitle(text).also { it.show() }
    }

    fun closeLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    // ---- interstitial ad (cat): a GDT interstitial by its slot id, shown once it arrives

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

    // ---- pets-home: screens pass themselves as the context

    fun getContext(): Context = this
}
