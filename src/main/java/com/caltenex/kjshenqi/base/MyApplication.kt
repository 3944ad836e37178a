package com.caltenex.kjshenqi.base

import android.app.Application
import android.content.Context
import com.caltenex.kjshenqi.utils.TTAdSdkUtils
import com.caltenex.kjshenqi.utils.TencentAdUtils
import com.umeng.analytics.AnalyticsConfig
import com.caltenex.kjshenqi.entity.MyObjectBox
import com.unity3d.player.UnityPlayer
import io.objectbox.BoxStore

/**
 * The application: holds the app-wide context and the install channel, and starts the ad SDKs
 * that the splash and the reward videos use.
 */
class MyApplication : Application() {

    companion object {
        @JvmStatic
        lateinit var context: Context
            private set

        @JvmStatic
        var channel: String? = null

        // The ObjectBox store, opened on first use so that nothing at start loads its native core.
        @JvmStatic
        val boxStore2: BoxStore by lazy { MyObjectBox.builder().androidContext(context).build() }

        // The Unity player that shows the desktop cat, once one is made.
        @JvmStatic
        var unityPlayer: UnityPlayer? = null
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        channel = AnalyticsConfig.getChannel(this)
        TTAdSdkUtils.initTTSdk(this)
        TencentAdUtils.initTTSdk(this)
    }
}
