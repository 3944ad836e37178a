/*
 * Turns item use and cat status changes into messages for a Unity scene, and reports cat clicks to
 * analytics and a statistics server. useThing checks the entity's runtime type and hands it to
 * feed, play or useSundries. Each of these matches the item id against ThingsConfig entries to
 * pick a Unity method name, falls back to the Jichu message when nothing matches, and sends that
 * name to ObjectName with an empty argument. The status methods send fixed method names.
 * onCatClickAgent records an analytics event and starts an asynchronous Retrofit request on a
 * lazily built client, and only logs the outcome.
 */
package com.caltenex.kjshenqi.cat.util

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.cat.entity.BaseEntity
import com.caltenex.kjshenqi.cat.entity.Food
import com.caltenex.kjshenqi.cat.entity.Sundries
import com.caltenex.kjshenqi.cat.entity.Toy
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.services.StatisticsService
import com.caltenex.kjshenqi.utils.UrlUtil
import com.umeng.analytics.MobclickAgent
import com.unity3d.player.UnityPlayer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * unity引擎交互
 */
object UnityMessageUtil {
    /**
     * Every UnitySendMessage call here targets this object name, and init assigns it the same
     * value again.
     */
    private var ObjectName: String = "Manager"
    /**
     * These values are sent as Unity method names, so each one must exactly match a method on the
     * receiving Unity object.
     */
    private const val FeedSandwich = "PlaySandwich"
    private const val FeedFish = "PlayFish"
    private const val FeedBird = "PlayBird"
    private const val FeedCake = "PlayCake"
    private const val FeedShousi = "PlayShousi"
    private const val Jichu = "PlayJichu"
    private const val PlayMedicineWater = "PlayMedicineWater"
    private const val PlayShiwuYg = "PlayShiwuYg"
    private const val Playshiwu1_CM = "Playshiwu1_CM"
    private const val PlayShiwu1Nn = "PlayShiwu1Nn"
    private const val PlayYs02 = "PlayYs02"
    private const val PlayShiwu1Mb = "PlayShiwu1Mb"
    private const val PlayDoumaobang = "PlayDoumaobang"
    private const val PlayFeiji = "PlayFeiji"
    private const val PlayHudie = "PlayHudie"
    private const val PlayMaoianqiu = "PlayMaoianqiu"
    private const val PlayBmob = "PlayBmob"
    private const val PlayLaoshu1 = "PlayLaoshu1"
    private const val Playshacui = "Playshacui"
    private const val Playliushengji = "Playliushengji"
    private const val PlayLW = "PlayLW"
    private const val Playcuizi = "Playcuizi"
    private const val Yumao = "PlayYuMao"
    private const val Shatan = "ShowShatan"
    private const val ShowShulin = "ShowShulin"
    private const val ShowNight = "ShowNight"
    private const val ShowClover = "ShowClover"
    private const val HideAllBackGround = "HideAllBackGround"

    /**
     * The client is built on the first onCatClickAgent call and then reused.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder().baseUrl(UrlUtil.NewBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    init {
        /**
         * Unity中接收消息的对象名
         */
        ObjectName = "Manager"
    }

    /**
     * 喂食
     */
    private fun feed(food: Food) {
        // This is the fallback, so a food id with no match below still sends PlayJichu.
        var str = Jichu
        // Branches are checked in order and the first matching id wins, so if two ThingsConfig
        // entries share an id, only the earlier branch is reachable.
        when (food.id) {
            ThingsConfig.sandwich.id -> {
                str = FeedSandwich
            }
            ThingsConfig.fish.id -> {
                str = FeedFish
            }
            ThingsConfig.bird.id -> {
                str = FeedBird
            }
            ThingsConfig.cake.id -> {
                str = FeedCake
            }
            ThingsConfig.shousi.id -> {
                str = FeedShousi
            }
            ThingsConfig.medicine.id -> {
                str = PlayMedicineWater
            }
            ThingsConfig.yg.id -> {
                str = PlayShiwuYg
            }
            ThingsConfig.cm.id -> {
                str = Playshiwu1_CM
            }
            ThingsConfig.nn.id -> {
                str = PlayShiwu1Nn
            }
            ThingsConfig.ys2.id -> {
                str = PlayYs02
            }
            ThingsConfig.mb.id -> {
                str = PlayShiwu1Mb
            }
        }
        LogUtils.d(str)
        // The empty third argument means Unity gets no parameter, so the method name alone selects
        // the animation.
        UnityPlayer.UnitySendMessage(ObjectName, str, "")
    }

    private fun play(toy: Toy) {
        // Toys use the same PlayJichu fallback for ids that are not listed.
        var str = Jichu
        when (toy.id) {
            ThingsConfig.stick.id -> {
                str = PlayDoumaobang
            }
            ThingsConfig.aircraft.id -> {
                str = PlayFeiji
            }
            ThingsConfig.butterfly.id -> {
                str = PlayHudie
            }
            ThingsConfig.ball.id -> {
                str = PlayMaoianqiu
            }
            ThingsConfig.bmob.id -> {
                str = PlayBmob
            }
            ThingsConfig.mouse.id -> {
                str = PlayLaoshu1
            }
            ThingsConfig.sc.id -> {
                str = Playshacui
            }
            ThingsConfig.lsj.id -> {
                str = Playliushengji
            }
            ThingsConfig.lw.id -> {
                str = PlayLW
            }
            ThingsConfig.cz.id -> {
                str = Playcuizi
            }
        }
        LogUtils.d(str)
        UnityPlayer.UnitySendMessage(ObjectName, str, "")
    }

    private fun useSundries(sundries: Sundries) {
        // Sundries use the same fallback, and the default background entry sends
        // HideAllBackGround.
        var str = Jichu
        when (sundries.id) {
            ThingsConfig.yumao.id -> {
                str = Yumao
            }
            ThingsConfig.sshatan.id -> {
                str = Shatan
            }
            ThingsConfig.shuling.id -> {
                str = ShowShulin
            }
            ThingsConfig.night.id -> {
                str = ShowNight
            }
            ThingsConfig.clover.id -> {
                str = ShowClover
            }
            ThingsConfig.defaultBackground.id -> {
                str = HideAllBackGround
            }
        }
        LogUtils.d(str)
        UnityPlayer.UnitySendMessage(ObjectName, str, "")
    }

    /**
     * Only Food, Toy and Sundries send a message, so any other BaseEntity subtype is just logged.
     */
    fun useThing(data: BaseEntity) {
        LogUtils.d(data)
        if (data is Food) {
            feed(data)
        } else if (data is Toy) {
            play(data)
        } else if (data is Sundries) {
            useSundries(data)
        }
    }

    /**
     * Sends a fixed method name with no argument, as the two hunger and mood methods below also
     * do.
     */
    fun showUpgradeLevelTips() {
        UnityPlayer.UnitySendMessage(ObjectName, "UpgradeLevel", "")
    }

    fun showHungryBelow50() {
        UnityPlayer.UnitySendMessage(ObjectName, "ShowHungryBelow50", "")
    }

    fun showMoodBelow50() {
        UnityPlayer.UnitySendMessage(ObjectName, "ShowMoodBelow50", "")
    }

    /**
     * JvmStatic exposes this as a static method to Java callers, and eventName is passed to the
     * server unchanged, even when it is null.
     */
    @JvmStatic
    fun onCatClickAgent(eventName: String? = null) {
        LogUtils.d("eventName  = $eventName")
        // The analytics event id is always the fixed "OnCatClickAgent", whatever eventName is.
        MobclickAgent.onEvent(MyApplication.context, "OnCatClickAgent")
        // A new service proxy is created on every call, and enqueue runs the request
        // asynchronously, so this method returns before the server answers.
        retrofit.create(StatisticsService::class.java).logInteractive(DeviceUtils.getAndroidID(),
                eventName)
                .enqueue(object : Callback<ApiResponse<Any?>?> {
                    // Error HTTP statuses also arrive here, with a null body, so the placeholder
                    // text is logged instead.
                    override fun onResponse(call: Call<ApiResponse<Any?>?>?, response: Response<ApiResponse<Any?>?>?) {
                        LogUtils.d(response?.body() ?: "respones is null")
                    }

                    // Network or conversion failures are only logged, and the request is not
                    // retried.
                    override fun onFailure(call: Call<ApiResponse<Any?>?>?, t: Throwable?) {
                        LogUtils.d("fail  " + t?.message)
                    }
                })
    }
}
