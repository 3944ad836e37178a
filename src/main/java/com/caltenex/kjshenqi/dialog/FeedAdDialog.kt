/*
 * Requests one Tencent native express ad when the popup is created and reports the outcome through
 * callback. The SDK drives it through the listener methods: onADLoaded adds and renders the first
 * ad, while an empty list or onRenderFail both fall back to onNoAD. onNoAD dismisses and passes
 * false. A click passes true, and closing the ad only dismisses.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.widget.FrameLayout
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.Constants
import com.lxj.xpopup.core.CenterPopupView
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError

/**
 * 信息流广告弹窗（看视频领盲盒）：点了广告回 true，回到盲盒页时记一次（ConfigUtil.isSeeMangHeFeedAd）；
 * 没有广告回 false，由调用方改放激励视频
 */
class FeedAdDialog(context: Context, private val callback: (Boolean) -> Unit) : CenterPopupView(context),
    NativeExpressAD.NativeExpressADListener {

    override fun getImplLayoutId() = R.layout.dialog_feed_ad

    override fun onCreate() {
        super.onCreate()
        findViewById<android.view.View>(R.id.ivClose).setOnClickListener { dismiss() }
        NativeExpressAD(context, ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
            "YOUR_TENCENT_APP_ID", Constants.tencentMiaoXianRenId, this).loadAD(1)
    }

    override fun onNoAD(error: AdError?) {
        dismiss()
        callback(false)
    }

    override fun onADLoaded(list: MutableList<NativeExpressADView>?) {
        // An empty or null list counts as no ad, so the caller still gets false.
        val view = list?.firstOrNull() ?: return onNoAD(null)
        findViewById<FrameLayout>(R.id.adContainer).addView(view)
        view.render()
    }

    override fun onADClicked(view: NativeExpressADView?) {
        // The shared flag is set before callback, so the caller can already read it inside the
        // callback; the popup itself is not dismissed here.
        ConfigUtil.isSeeMangHeFeedAd = true
        callback(true)
    }

    override fun onRenderSuccess(view: NativeExpressADView?) {}
    override fun onRenderFail(view: NativeExpressADView?) = onNoAD(null)
    override fun onADExposure(view: NativeExpressADView?) {}
    override fun onADClosed(view: NativeExpressADView?) = dismiss()
    override fun onADLeftApplication(view: NativeExpressADView?) {}
    override fun onADOpenOverlay(view: NativeExpressADView?) {}
    override fun onADCloseOverlay(view: NativeExpressADView?) {}
}
