/*
 * Wraps the TTAdSdk ad SDK: one-time SDK setup, a splash ad shown in the launcher screen, and
 * rewarded video ads. The splash path loads an ad and attaches its view to
 * LauncherActivity.instance's container. Load errors, timeouts, skips and countdown ends all move
 * on by calling toMainActivity. The reward path keeps at most one preloaded ad in rewardVideoAd.
 * Showing clears that field first, and closing an ad runs the caller's listener and then starts a
 * silent preload, so the next request can usually show at once.
 */
package com.caltenex.kjshenqi.utils

import android.app.Activity
import android.content.Context
import android.view.View

import es.dmoral.toasty.Toasty

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.LauncherActivity

/**
 * 用于加载穿山甲广告。
 */
object TTAdSdkUtils {
    /**
     * 设置对应平台的app信息。
     */
    fun initTTSdk(context: Context) {
        // Must run before either load method, since both get their loader from
        // TTAdSdk.getAdManager().
        TTAdSdk.init(
            context,
            TTAdConfig.Builder()
                .appId("YOUR_TT_APP_ID")
                .appName(context.getString(R.string.app_name))
                .useTextureView(true)
                .titleBarTheme(1)
                .allowShowNotify(false)
                .directDownloadNetworkType(5, 4, 3)
                .debug(false)
                .build()
        )
    }

    /**
     * 加载穿山甲的开屏广告
     *
     * 开屏广告的回调。
     */
    fun loadTTSplashAd(context: Context) {
        // 设置开屏广告点击事件监听
        val ttADAdInteractionListener = object : TTSplashAd.AdInteractionListener {
            override fun onAdSkip() {
                LogUtils.e("开屏广告跳过")
                // Skipping and the countdown ending both lead to the main screen; a click does not
                // navigate here.
                LauncherActivity.instance?.toMainActivity()
            }

            override fun onAdShow(view: View?, type: Int) {
                LogUtils.e("开屏广告展示", type)
            }

            override fun onAdClicked(view: View?, type: Int) {
                LogUtils.e("开屏广告点击", type)
                // Only sets the launcher's canJump flag, leaving any navigation after the click to
                // the launcher.
                LauncherActivity.instance?.canJump = true
            }

            override fun onAdTimeOver() {
                LogUtils.e("开屏广告倒计时结束")
                LauncherActivity.instance?.toMainActivity()
            }
        }

        /**
         * 开屏广告的加载的监听。
         */
        val splashListener: TTAdNative.SplashAdListener = object : TTAdNative.SplashAdListener {
            override fun onError(code: Int, message: String?) {
                LogUtils.e("开屏广告 onError ", code, message)
                // mHasLoaded is set to true on error, timeout and successful load alike, before
                // any navigation.
                LauncherActivity.instance?.mHasLoaded = true
                LauncherActivity.instance?.toMainActivity()
                LogUtils.e(message, code)
            }

            override fun onTimeout() {
                LauncherActivity.instance?.mHasLoaded = true
                LauncherActivity.instance?.toMainActivity()
                LogUtils.e("开屏广告加载超时")
            }

            override fun onSplashAdLoad(ad: TTSplashAd?) {
                LogUtils.e("开屏广告 onSplashAdLoad")
                LauncherActivity.instance?.mHasLoaded = true
                // Pending handler work is cleared even when ad is null. In that case the next line
                // returns without navigating or attaching a view.
                LauncherActivity.instance?.mHandler?.removeCallbacksAndMessages(null)
                ad ?: return
                val view = ad.splashView
                // Empties the container so the splash view is its only child.
                LauncherActivity.instance?.container?.removeAllViews()

                //把SplashView 添加到ViewGroup中
                LauncherActivity.instance?.container?.addView(view)

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(ttADAdInteractionListener)
            }
        }

        // The image size requested is the full screen in pixels.
        val slot = AdSlot.Builder()
            .setCodeId("YOUR_SPLASH_CODE_ID")
            .setSupportDeepLink(true)
            .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            .build()
        //加载开屏广告，超时时间3000毫秒
        TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(slot, splashListener, 3000)
    }

    /**
     * Holds one loaded but unshown reward ad. It is null after a show, a load error or a video
     * error.
     */
    private var rewardVideoAd: TTRewardVideoAd? = null

    /**
     * 加载激励视频广告
     *
     * @param show 加载完是否播放
     */
    fun loadRewardVideoAd(
        activity: Activity,
        listener: (() -> Unit)? = null,
        show: Boolean = false
    ) {
        LogUtils.e("加载视频激励广告,$show")
        // With a cached ad, show=true clears the field and plays that ad without a network load.
        // Show=false just keeps the cache. Either way the method returns here, so a second call
        // never loads a second ad.
        if (rewardVideoAd != null) {
            if (show) {
                val cachedAd = rewardVideoAd!!
                rewardVideoAd = null
                showRewardVideo(activity, cachedAd, listener)
            } else
                LogUtils.e("已有视频激励广告 不执行加载")
            return
        }
        // Asks for 2 ads, but the load callback receives a single ad and only that one is kept or
        // shown.
        val adCode: AdSlot.Builder = AdSlot.Builder()
            .setCodeId("YOUR_REWARD_VIDEO_CODE_ID")
            .setSupportDeepLink(true)
            .setAdCount(2)
            .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            .setRewardName("金币") // 奖励的名称
            .setRewardAmount(3)  //奖励的数量
            .setUserID(ConfigUtil.getUUID())//用户id
            .setOrientation(1)//期望视频的播放方向
        val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        ttAdNative.loadRewardVideoAd(
            adCode.build(),
            object : TTAdNative.RewardVideoAdListener {
                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                    LogUtils.e("onRewardVideoAdLoad")
                    // A null ad is ignored: no listener call, no toast and no change to the cache.
                    ad?.let {
                        if (show) {
                            // Clearing the field here stops a later call from showing the same ad
                            // object a second time.
                            rewardVideoAd = null
                            showRewardVideo(activity, it, listener)
                        } else {
                            rewardVideoAd = it
                        }
                    }
                }

                override fun onRewardVideoCached() {
                    LogUtils.e("onRewardVideoCached")
                }

                override fun onError(code: Int, message: String?) {
                    LogUtils.e("onError", code, message)
                    Toasty.warning(activity, message ?: "加载失败").show()
                    // After a failed load the cache is empty, so the next call starts a fresh
                    // load.
                    rewardVideoAd = null
                }
            }
        )
    }

    /**
     * Registers the interaction listener first, then shows the ad on the given activity.
     */
    private fun showRewardVideo(
        activity: Activity,
        ad: TTRewardVideoAd,
        listener: (() -> Unit)? = null
    ) {
        LogUtils.e("显示视频激励广告")
        Toasty.info(activity, "观看完整视频可开启效果").show()
        //设置广告互动监听回调
        ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            //获得了激励奖励或奖励已失效
            override fun onRewardVerify(b: Boolean, i: Int, s: String?) {
                LogUtils.e("onRewardVerify", b, i, s)
            }

            override fun onVideoComplete() {
                LogUtils.e("onVideoComplete")
            }

            override fun onVideoError() {
                LogUtils.e("onVideoError")
                // A playback error clears the cache but does not invoke the caller's listener.
                rewardVideoAd = null
            }

            //视频广告的展示回调
            override fun onAdShow() {
                LogUtils.e("onAdShow")
            }

            //视频广告的点击回调
            override fun onAdVideoBarClick() {
                LogUtils.e("onAdVideoBarClick")
            }

            //视频广告的关闭回调
            override fun onAdClose() {
                LogUtils.e("onAdClose")
                // The listener runs on every close, whatever onRewardVerify reported. The
                // following call has show=false and, with the field already cleared, preloads the
                // next ad.
                listener?.invoke()
                // 继续加载
                loadRewardVideoAd(activity)
            }
        })
        // Called only after the listener is set, so no close or error callback is missed.
        ad.showRewardVideoAd(activity)
    }
}
