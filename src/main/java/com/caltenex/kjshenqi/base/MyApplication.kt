package com.caltenex.kjshenqi.base

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.caltenex.kjshenqi.utils.TTAdSdkUtils
import com.caltenex.kjshenqi.utils.TencentAdUtils
import com.umeng.analytics.AnalyticsConfig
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

        /** The ObjectBox store (orders of BasePayActivity); opened where MyObjectBox is generated. */
        @JvmStatic
        lateinit var boxStore: BoxStore
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        // utilcodex's own start-up (its manifest provider on a device): LogUtils and the other
        // utils are first used from network threads too
        Utils.init(this)
        channel = AnalyticsConfig.getChannel(this)
        TTAdSdkUtils.initTTSdk(this)
        TencentAdUtils.initTTSdk(this)
    }
}
