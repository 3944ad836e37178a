/*
 * Wraps an ad SDK's splash, reward-video and native feed ads in one singleton. It picks position
 * IDs from user flags in ConfigUtil and reports each load, show, completion and error as an
 * analytics event. initTTSdk sets up the SDK manager and the channel, and the load methods rely on
 * that setup. Each load method returns early for a null or destroyed activity, then builds an SDK
 * object with an anonymous listener and starts loading. Results reach callers only through the
 * listener callbacks. Reward loads share the one loadingPopupView field, so a new load replaces
 * any popup still open.
 */
package com.caltenex.kjshenqi.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.activity.LauncherActivity
import com.caltenex.kjshenqi.entity.FeedAdEntity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.managers.GDTADManager
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.util.AdError
import com.umeng.analytics.AnalyticsConfig
import com.umeng.analytics.MobclickAgent
import es.dmoral.toasty.Toasty
import kotlin.random.Random

object TencentAdUtils {
    /**
     * Holds at most one popup at a time. It is shared by every reward load and cleared by
     * closeLoadingView.
     */
    private var loadingPopupView: LoadingPopupView? = null
    /**
     * Keeps the latest splash ad referenced after loadTencentSplashAd returns; each call
     * overwrites it.
     */
    private var splashAD: SplashAD? = null
    /**
     * Filled in onADTick with the whole seconds left.
     */
    private const val SKIP_TEXT: String = "点击跳过 %d"

    fun requestPermissionIfNecessary(context: Context) {
    }

    /**
     * Initialises the SDK with the app ID, then maps the analytics channel name to a numeric
     * channel. Matching is exact and case-sensitive, so any name not listed, including a
     * differently cased one, falls to 999.
     */
    fun initTTSdk(context: Context) {
        GDTADManager.getInstance().initWith(context, "1106631224")

        when (AnalyticsConfig.getChannel(context)) {
            "baidu" -> {
                GlobalSetting.setChannel(1) //百度
            }
            "yingyongbao" -> {
                GlobalSetting.setChannel(9) //应用宝
            }
            "OPPO" -> {
                GlobalSetting.setChannel(6) //OPPO
            }
            "vivo" -> {
                GlobalSetting.setChannel(7) //vivo
            }
            "huawei" -> {
                GlobalSetting.setChannel(8) //华为应用市场
            }
            "xiaomi" -> {
                GlobalSetting.setChannel(10) //小米应用商店
            }
            "meizu" -> {
                GlobalSetting.setChannel(13) //Flyme应用中心
            }
            else -> {
                GlobalSetting.setChannel(999)
            }
        }
    }

    /**
     * Shows a splash ad inside the launcher's container. Moving on from the launcher happens only
     * in the listener, once the ad is dismissed or fails to load.
     */
    fun loadTencentSplashAd(launch: LauncherActivity?) {
        LogUtils.e("loadTencentSplashAd")
        if (launch == null) {
            LogUtils.e(" launch 为 null, 不显示开屏")
            return
        }

        if (launch.isDestroyed) {
            LogUtils.e(" launch 已销毁, 不显示开屏")
            return
        }

        MobclickAgent.onEvent(launch, "ad_tencent_splash_load", ConfigUtil.abTestDataId)

        val splashADListener: SplashADListener = object : SplashADListener {
            override fun onADDismissed() {
                LogUtils.e("SplashADDismissed")
                // Only starts the main activity; unlike onNoAD, this path does not call finish.
                launch.toMainActivity()
            }

            override fun onNoAD(error: AdError) {
                MobclickAgent.onEvent(
                    launch,
                    "ad_tencent_splash_load_error",
                    ConfigUtil.abTestDataId
                )
                LogUtils.e(
                    String.format(
                        "LoadSplashADFail, eCode=%d, errorMsg=%s",
                        error.errorCode,
                        error.errorMsg
                    )
                )
                // With no ad to show, the launcher moves on at once and finishes itself.
                launch.toMainActivity()
                launch.finish()
            }

            override fun onADPresent() {
                LogUtils.e("SplashADPresent")
                if (launch.skipView != null) {
                    launch.skipView!!.visibility = View.VISIBLE
                }
            }

            override fun onADClicked() {
                LogUtils.e("SplashADClicked")
                launch.canJump = true
            }

            override fun onADTick(millisUntilFinished: Long) {
                LogUtils.e("SplashADTick " + millisUntilFinished + "ms")
                if (launch.skipView != null) {
                    // Rounds to the nearest second: 3400 ms gives 3.4 and shows 3, while 3600 ms
                    // shows 4.
                    launch.skipView?.text =
                        String.format(SKIP_TEXT, Math.round((millisUntilFinished / 1000f)))
                }
            }

            override fun onADExposure() {
                LogUtils.e("SplashADExposure")
            }

            override fun onADLoaded(expireTimestamp: Long) {
                LogUtils.e("SplashADLoaded")
            }
        }

        var posId = "7090094238625270"
        // Users flagged primaryPeople get a different splash position ID.
        if (ConfigUtil.userInfo.primaryPeople) {
            posId = "6040735528400715"
        }
        splashAD = SplashAD(launch, posId, splashADListener, 0)
        // launch.container must be a ViewGroup, or the cast throws before any ad is fetched.
        splashAD?.fetchAndShowIn(launch.container as ViewGroup)
    }

    /**
     * Loads a reward video and shows it once cached. completedListener receives true on close only
     * if onReward or onVideoComplete fired first, and it receives false from onError.
     */
    fun loadRewardVideoAd(
        activity: Activity?,
        completedListener: ((isSuccess: Boolean) -> Unit)? = null,
        game: Boolean = false
    ) {
        LogUtils.e("loadRewardVideoAd", "game = $game")
        if (activity == null) {
            LogUtils.e(" activity 为 null, 不显示广告")
            return
        }

        if (activity.isDestroyed) {
            LogUtils.e(" activity 已销毁, 不显示广告")
            return
        }

        showLoadingView(activity)

        MobclickAgent.onEvent(activity, "ad_tencent_reward_load")

        // Priority is game first, then registerByImei, then primaryPeople, else the default ID. A
        // non-game user with both flags gets the registerByImei ID.
        var rewardVideoAdId: String = "6020791228227137"
        if (game) {
            rewardVideoAdId = "8071205129068963"
        } else {
            if (ConfigUtil.userInfo.registerByImei) {
                rewardVideoAdId = "9001616107521226"
            } else if (ConfigUtil.userInfo.primaryPeople) {
                rewardVideoAdId = "1020788137298786"
            }
        }

        LogUtils.e("RewardVideoAdId = $rewardVideoAdId")
        // Declared before construction so the listener below can call showAD on this same object
        // once the video is cached.
        var adData: RewardVideoAD? = null

        // Captured by the listener. It stays false if the ad is closed before either the reward or
        // the completion callback runs.
        var isReward = false //是否奖励成功
        adData = RewardVideoAD(activity,
            rewardVideoAdId,
            object : RewardVideoADListener {
                override fun onADLoad() {
                    LogUtils.e("onADLoad")
                    MobclickAgent.onEvent(
                        activity,
                        "ad_tencent_reward_load_success",
                        ConfigUtil.abTestDataId
                    )
                }

                override fun onVideoCached() {
                    LogUtils.e("onVideoCached")
                    Toasty.info(activity, "观看完整视频可开启效果").show()
                    // Playback starts as soon as caching finishes, so callers need no separate
                    // show call.
                    adData?.showAD()
                }

                override fun onADShow() {
                    // Several callbacks dismiss the popup. closeLoadingView nulls the field, so
                    // repeat calls do nothing.
                    closeLoadingView()
                    LogUtils.e("onADShow")
                    MobclickAgent.onEvent(
                        activity,
                        "ad_reward_play_show",
                        "tencent&" + ConfigUtil.abTestDataId
                    )
                }

                override fun onADExpose() {
                    LogUtils.e("onADExpose")
                }

                override fun onReward(map: MutableMap<String, Any>?) {
                    LogUtils.e("onReward")
                    closeLoadingView()
                    isReward = true
                }

                override fun onADClick() {
                    closeLoadingView()
                    LogUtils.e("onADClick")
                }

                override fun onVideoComplete() {
                    closeLoadingView()
                    LogUtils.e("onVideoComplete")
                    isReward = true
                    MobclickAgent.onEvent(
                        activity,
                        "ad_tencent_reward_play_completed",
                        ConfigUtil.abTestDataId
                    )

                    MobclickAgent.onEvent(
                        activity,
                        "ad_reward_play_completed",
                        "tencent&" + ConfigUtil.abTestDataId
                    )
                }

                override fun onADClose() {
                    closeLoadingView()
                    LogUtils.e("onADClose")
                    //广告关闭时回调是否已获得奖励
                    completedListener?.invoke(isReward)
                }

                override fun onError(p0: AdError?) {
                    closeLoadingView()
                    LogUtils.e("onError", p0?.errorMsg, p0?.errorCode)
                    Toasty.warning(activity, "加载失败").show()
                    // Reports false at once, so callers learn of a failed load without waiting for
                    // a close callback.
                    completedListener?.invoke(false)

                    MobclickAgent.onEvent(
                        activity,
                        "ad_tencent_reward_load_error",
                        ConfigUtil.abTestDataId
                    )
                }
            })

        adData?.loadAD()
    }

    /**
     * Routes to the game reward ID through loadRewardVideoAd; adType and videoCode are not read on
     * this path.
     */
    fun playAdByGame(
        activity: Activity,
        adType: String,
        videoCode: String,
        listener: ((isSuccess: Boolean) -> Unit)?
    ) {
        this.loadRewardVideoAd(activity, listener, true)
    }

    /**
     * Loads native feed ads and hands them back wrapped in FeedAdEntity. completedListener gets
     * (false, null) when there is no ad or when the list is null or empty.
     */
    fun loadFeedAd(
        activity: Activity?,
        completedListener: ((isSuccess: Boolean, feedList: List<FeedAdEntity>?) -> Unit)? = null,
        isTask: Boolean = false
    ) {
        LogUtils.e("loadRewardVideoAd")
        if (activity == null) {
            LogUtils.e(" activity 为 null, 不显示广告")
            return
        }

        if (activity.isDestroyed) {
            LogUtils.e(" activity 已销毁, 不显示广告")
            return
        }

        MobclickAgent.onEvent(activity, "ad_tencent_feed_load")

        var feedAdId = "6021720472117680"
        // Random.nextInt(10) yields 0 to 9, so values 6 through 9 pick the second ID, about 4
        // loads in 10 when isTask is false. Task loads always use the first ID.
        if (!isTask && Random.nextInt(10) > 5) {
            feedAdId = "1061022412014627"
        }

        LogUtils.e("RewardVideoAdId = $feedAdId")
        val adManager = NativeUnifiedAD(activity, feedAdId, object : NativeADUnifiedListener {
            override fun onNoAD(p0: AdError?) {
                LogUtils.e("onError", p0?.errorMsg, p0?.errorCode)
                completedListener?.invoke(false, null)
                MobclickAgent.onEvent(
                    activity,
                    "ad_tencent_feed_load_error",
                    ConfigUtil.abTestDataId
                )
            }

            override fun onADLoaded(list: MutableList<NativeUnifiedADData>?) {
                if (list == null || list.isEmpty()) {
                    completedListener?.invoke(false, null)
                    MobclickAgent.onEvent(
                        activity,
                        "ad_tencent_feed_load_error",
                        ConfigUtil.abTestDataId
                    )
                } else {
                    MobclickAgent.onEvent(
                        activity,
                        "ad_tencent_feed_load_success",
                        ConfigUtil.abTestDataId
                    )
                    // Each SDK item becomes its own entity with only tencentEntity set, kept in
                    // the order the SDK returned.
                    val feedList: MutableList<FeedAdEntity> = ArrayList()
                    list.forEach {
                        val entity = FeedAdEntity()
                        entity.tencentEntity = it
                        feedList.add(entity)
                    }

                    completedListener?.invoke(true, feedList)
                }
            }
        })

        // Requests one ad, though the loop above still wraps however many items the SDK returns.
        adManager.loadData(1)
    }

    /**
     * Closes any previous popup first, so the field never loses track of one still showing. If
     * building the popup throws, the error is logged and the load continues without a popup.
     */
    private fun showLoadingView(activity: Activity) {
        try {
            TencentAdUtils.closeLoadingView()
            loadingPopupView = XPopup.Builder(activity).asLoading()
            loadingPopupView?.show()
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * Does nothing when no popup is held. The finally block clears the field even if dismiss
     * throws, so a later call never touches a stale popup.
     */
    fun closeLoadingView() {
        try {
            loadingPopupView?.dismiss()
        } catch (e: Exception) {
            LogUtils.e(e)
        } finally {
            loadingPopupView = null
        }
    }
}
