package com.caltenex.kjshenqi.base

import android.app.Application
import android.content.Context
import com.caltenex.kjshenqi.utils.TTAdSdkUtils
import com.caltenex.kjshenqi.utils.TencentAdUtils
import com.umeng.analytics.AnalyticsConfig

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
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        // blankj's utils start from their own provider in a merged manifest; not merged here (account)
        com.blankj.utilcode.util.Utils.init(this)
        channel = AnalyticsConfig.getChannel(this)
        TTAdSdkUtils.initTTSdk(this)
        TencentAdUtils.initTTSdk(this)
    }
}
