package com.caltenex.kjshenqi.base

import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.entity.PayOrderEntity
import com.caltenex.kjshenqi.request.utils.PayType
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import com.umeng.analytics.MobclickAgent
import io.objectbox.BoxStore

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
}
